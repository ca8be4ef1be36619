/*
 * A Dialog base that makes its window full screen and edge to edge, with system bars hidden until
 * the user swipes. It runs show inside the block given to MainThreadUtils.runOnUiThread.
 * Exceptions from window setup, show and dismiss are discarded, so callers never see them. The
 * companion extension gives subclasses the root view that was set with setContentView.
 */
package com.bytedance.ttgame.tob.common.host.framework.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import com.bytedance.ttgame.tob.common.host.framework.compat.WindowCompat
import com.bytedance.ttgame.tob.common.host.framework.compat.WindowInsetsCompat
import com.bytedance.ttgame.tob.common.host.framework.util.MainThreadUtils

open class BaseDialog : Dialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context, cancelable, cancelListener
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null window skips the setup. Any throwable from the compat calls is swallowed by
        // runCatching, so creation still completes.
        kotlin.runCatching {
            window?.let { win ->
                /**
                 * --- Window Inset Related ---
                 *
                 * Edge to edge handling for dialog:
                 * 1. Call [WindowCompat.setFullScreen] to mark the app as fullscreen
                 * 2. Call [WindowCompat.enableEdgeToEdge] to enable full-screen support
                 * 3. Call WindowInsetsControllerCompat#setSystemBarsBehavior and WindowInsetsControllerCompat#hide to hide system bars
                 *
                 */
                WindowCompat.setFullScreen(win)
                WindowCompat.enableEdgeToEdge(win)
                WindowCompat.getInsetsController(win, win.decorView).apply {
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsetsCompat.Type.systemBars())
                }
            }
        }
    }

    override fun show() {
        // If super.show throws, for instance when the owner window is gone, the exception is
        // caught inside the block and dropped, and the dialog stays hidden.
        MainThreadUtils.runOnUiThread {
            try {
                super.show()
            } catch (e: Exception) {
            }
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    companion object {

        fun Dialog?.getContentView(): View? {
            // Returns the first child of the android.R.id.content frame, which is the view passed
            // to setContentView. It returns null for a null receiver, a content frame that is not
            // a ViewGroup, a frame with no child, or any throwable from the lookup.
            return try {
                (this?.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
            } catch (e: Throwable) {
                null
            }
        }
    }

}
