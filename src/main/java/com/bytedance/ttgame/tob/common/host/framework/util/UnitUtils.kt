/*
 * Converts between px and dp using a context's display density, and derives one scale factor from
 * the screen's shorter side in dp. getScale compares that width with the phone and pad base
 * widths. scaleIfNeed applies the factor to a view, and scaleSyncIfNeed passes it to a callback;
 * both skip factors close to 1. Calls without a context use FrameworkInit.app.
 */
package com.bytedance.ttgame.tob.common.host.framework.util

import android.content.Context
import android.view.View
import com.bytedance.ttgame.tob.common.host.framework.FrameworkInit
import kotlin.math.min

object UnitUtils {

    private const val PAD_WIDTH_BASE = 768F

    private const val PHONE_WIDTH_BASE = 375F

    private const val MIN_DENSITY = 1F

    private const val CORRECTION_FACTOR = 0.01F

    fun isLargeSize(minWidth: Int = 0): Boolean {
        val info = DeviceInfoUtils.getScreenInfo(FrameworkInit.app)
        // minWidth is in pixels and can only raise the shorter side. For example, 1080 px at
        // density 3 gives 360 dp, so isLargeSize returns false.
        val targetWidthPx = min(info.width, info.height).coerceAtLeast(minWidth)
        val targetWidthDp = px2dp(targetWidthPx)
        return targetWidthDp >= PAD_WIDTH_BASE
    }

    fun getScale(minWidth: Int = 0): Float {
        val info = DeviceInfoUtils.getScreenInfo(FrameworkInit.app)
        val targetWidthPx = min(info.width, info.height).coerceAtLeast(minWidth)
        val targetWidthDp = px2dp(targetWidthPx)

        // 小于0.01说明获取有误
        if (targetWidthDp < CORRECTION_FACTOR) return 1F

        // Widths between the two bases keep a scale of 1. For example, 300 dp gives 300/375 = 0.8,
        // and 1024 dp gives 1024/768 ≈ 1.33.
        return when {
            // 窄屏
            targetWidthDp < PHONE_WIDTH_BASE -> targetWidthDp / PHONE_WIDTH_BASE
            // 宽屏
            targetWidthDp > PAD_WIDTH_BASE -> targetWidthDp / PAD_WIDTH_BASE
            // 正常屏
            else -> 1F
        }
    }

    /**
     * 缩放
     */
    fun scaleIfNeed(view: View, minWidth: Int = 0) {
        val scale = getScale(minWidth)
        // 如果差异很小则不修正
        if (scale < CORRECTION_FACTOR || (0.99f <= scale && scale <= 1.01f)) return
        view.scaleX = scale
        view.scaleY = scale
    }

    fun scaleSyncIfNeed(minWidth: Int = 0, callback: (Float) -> Unit) {
        val scale = getScale(minWidth)
        // 如果差异很小则不修正
        if (scale < CORRECTION_FACTOR || (0.99f <= scale && scale <= 1.01f)) return
        // The callback runs at once on the caller's thread. It is not called when the factor falls
        // in the skipped band.
        callback(scale)
    }

    fun px2dp(valueInPx: Int): Float {
        return px2dp(FrameworkInit.app, valueInPx)
    }

    fun px2dp(context: Context, valueInPx: Int): Float {
        return valueInPx / getDensity(context)
    }

    fun dp2px(valueInDp: Float): Int {
        return dp2px(FrameworkInit.app, valueInDp)
    }

    fun dp2px(context: Context, valueInDp: Float): Int {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (valueInDp * getDensity(context) + 0.5f).toInt()
    }

    private fun getDensity(context: Context): Float {
        // Density is floored at 1, and missing resources or metrics also yield 1, so the divisor
        // in px2dp is never below 1.
        return context.resources?.displayMetrics?.density?.coerceAtLeast(MIN_DENSITY) ?: MIN_DENSITY
    }

}
