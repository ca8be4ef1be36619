/*
 * Reports the soft keyboard height as the bottom ime inset of the decor view's root insets, read
 * through ViewCompat.
 */
package com.bytedance.ttgame.tob.common.host.framework.util

import android.app.Activity
import com.bytedance.ttgame.tob.common.host.framework.compat.ViewCompat
import com.bytedance.ttgame.tob.common.host.framework.compat.WindowInsetsCompat

object KeyboardUtils {

    /**
     * 软键盘高度（px），取自 decorView 根 insets 的 ime 底部；未显示或取不到时为 0
     */
    fun getKeyboardHeight(activity: Activity): Int {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
    }
}
