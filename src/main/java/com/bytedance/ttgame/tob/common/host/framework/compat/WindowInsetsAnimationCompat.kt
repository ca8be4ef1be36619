/*
 * Lets callers write one insets-animation callback that works on every API level. On R and later,
 * setCallback adapts it to the platform animation callback. Below R, it wraps it in an
 * apply-insets listener kept in a view tag, and that listener runs start, progress and end
 * together on each insets dispatch. Instances of this class carry no data; a fresh one is made for
 * every callback call.
 */
package com.bytedance.ttgame.tob.common.host.framework.compat

import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR

/**
 * 包装平台 WindowInsetsAnimation（如软键盘弹出动画）
 */
class WindowInsetsAnimationCompat {

    /**
     * dispatchMode is handed unchanged to the platform callback on R and later; below R it is
     * unused.
     */
    abstract class Callback(val dispatchMode: Int) {

        open fun onStart(animation: WindowInsetsAnimationCompat) {}

        abstract fun onProgress(
            insets: WindowInsetsCompat,
            runningAnimations: List<WindowInsetsAnimationCompat>
        ): WindowInsetsCompat

        open fun onEnd(animation: WindowInsetsAnimationCompat) {}
    }

    companion object {

        /**
         * R 及以上交给平台动画回调；R 之前把回调包成 insets 监听存到 View 的 tag 上，
         * 由 [ViewCompat] 在分发 insets 时调用，未设 compat 监听时直接作为平台监听
         */
        fun setCallback(view: View, callback: Callback?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.setWindowInsetsAnimationCallback(callback?.let { toPlatformCallback(it) })
                return
            }
            // A null callback gives a null listener, which clears the tag and, if it gets
            // installed, the platform listener.
            val listener = callback?.let { cb ->
                View.OnApplyWindowInsetsListener { v, insets ->
                    val animation = WindowInsetsAnimationCompat()
                    cb.onStart(animation)
                    cb.onProgress(WindowInsetsCompat.toWindowInsetsCompat(insets, v), listOf(animation))
                    cb.onEnd(animation)
                    // The value returned by onProgress is dropped; the listener returns the view's
                    // own onApplyWindowInsets result.
                    v.onApplyWindowInsets(insets)
                }
            }
            view.setTag(DynamicR.getResId("osdk_framework_tag_window_insets_animation_callback", "id"), listener)
            if (view.getTag(DynamicR.getResId("osdk_framework_tag_on_apply_window_listener", "id")) == null) {
                view.setOnApplyWindowInsetsListener(listener)
            }
        }

        private fun toPlatformCallback(callback: Callback): WindowInsetsAnimation.Callback {
            return object : WindowInsetsAnimation.Callback(callback.dispatchMode) {
                override fun onStart(
                    animation: WindowInsetsAnimation,
                    bounds: WindowInsetsAnimation.Bounds
                ): WindowInsetsAnimation.Bounds {
                    callback.onStart(WindowInsetsAnimationCompat())
                    // Bounds pass through unchanged, so the callback cannot alter them.
                    return bounds
                }

                override fun onProgress(
                    insets: WindowInsets,
                    runningAnimations: MutableList<WindowInsetsAnimation>
                ): WindowInsets {
                    // Each running platform animation maps to an empty compat instance. A result
                    // that has no platform insets falls back to the incoming ones.
                    return callback.onProgress(
                        WindowInsetsCompat.toWindowInsetsCompat(insets),
                        runningAnimations.map { WindowInsetsAnimationCompat() }
                    ).toWindowInsets() ?: insets
                }

                override fun onEnd(animation: WindowInsetsAnimation) {
                    callback.onEnd(WindowInsetsAnimationCompat())
                }
            }
        }
    }
}
