/*
 * Applies window-level display settings: full screen, edge-to-edge layout with transparent system
 * bars and cutout use, and access to the system bar controller. It branches on SDK level where the
 * platform APIs differ.
 */
package com.bytedance.ttgame.tob.common.host.framework.compat

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager

object WindowCompat {

    /**
     * 标记窗口全屏
     */
    fun setFullScreen(window: Window) {
        // Passing the same flag as both value and mask changes only that bit.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * 内容铺满到系统栏与刘海区域之下，系统栏透明
     */
    @Suppress("DEPRECATION")
    fun enableEdgeToEdge(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            // The flags are ORed into the current visibility, so bits that are already set stay
            // set.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                // Lets content extend into the cutout on short edges; this is set only from P,
                // where the field exists.
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    /**
     * 窗口的系统栏控制器（平台 WindowInsetsController）
     */
    fun getInsetsController(window: Window, view: View): WindowInsetsController {
        // Prefers the view's controller and falls back to the window's. Both calls need R or
        // later, and if both are null the !! throws NullPointerException.
        return view.windowInsetsController ?: window.insetsController!!
    }
}
