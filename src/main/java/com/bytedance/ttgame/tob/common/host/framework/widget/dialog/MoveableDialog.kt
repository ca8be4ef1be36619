/*
 * A dialog that can shift its content, and can start shifted up by half the soft keyboard height
 * when built with TYPE_AVOID_IME_CENTER. offset moves the content view when isFullScreenWindow is
 * true, and the window position otherwise. In the full-screen case, the start offset is applied
 * after every setContentView and again in onCreate. In the window case, it is applied only in
 * onCreate.
 */
package com.bytedance.ttgame.tob.common.host.framework.widget.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.ttgame.tob.common.host.framework.util.KeyboardUtils

/**
 * 可移动的Dialog，提供在键盘弹出时的位置偏移能力
 */
open class MoveableDialog : BaseDialog {

    private var dialogShowType: DialogBeginType = DialogBeginType.TYPE_FULL_SCREEN_CENTER

    /**
     * Subclasses can return false here to move the window through its layout params instead of
     * translating the content view.
     */
    open fun isFullScreenWindow(): Boolean {
        return true
    }

    constructor(context: Context, themeResId: Int, type: DialogBeginType) : super(
        context,
        themeResId
    ) {
        init(
            context,
            type
        )
    }

    constructor(context: Context, type: DialogBeginType) : super(context) {
        init(
            context,
            type
        )
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
        type: DialogBeginType
    ) : super(context, cancelable, cancelListener) {
        init(
            context,
            type
        )
    }

    private fun init(context: Context, type: DialogBeginType) {

        // Only an Activity context sets ownerActivity. Without it, getStartYOffset has no activity
        // to read the keyboard height from and returns 0.
        if (context is Activity) {
            ownerActivity = context
        }
        this.dialogShowType = type
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        handleContentView()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        handleContentView()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        handleContentView()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleContentView()
        handleWindowAttributes()
    }

    fun offset(xOffset: Int, yOffset: Int) {

        if (isFullScreenWindow()) {
            // The translation is absolute, not added, so repeated calls with the same offset leave
            // the content in the same place.
            getContentView()?.translationX = xOffset * 1f
            getContentView()?.translationY = yOffset * 1f
        } else {
            window?.let { w ->
                w.attributes?.let {
                    it.x = xOffset
                    it.y = yOffset
                }
                // Assigning the params back through the attributes setter pushes the new x and y
                // to the window; editing them in place alone does not.
                w.attributes = w.attributes
            }
        }

    }

    private fun handleContentView() {
        if (isFullScreenWindow()) {
            val startYOffset = getStartYOffset()
            if (startYOffset != 0) {
                offset(0, startYOffset)
            }
        }
    }

    private fun handleWindowAttributes() {
        if (!isFullScreenWindow()) {
            val startYOffset = getStartYOffset()
            if (startYOffset != 0) {
                offset(0, startYOffset)
            }
        }
    }

    private fun getStartYOffset(): Int {
        when (dialogShowType) {
            DialogBeginType.TYPE_AVOID_IME_CENTER -> {
                ownerActivity?.let {
                    if (!it.isFinishing && !it.isDestroyed) {
                        // A keyboard height of 800 px gives -400, which moves the content up by
                        // half the keyboard.
                        return -KeyboardUtils.getKeyboardHeight(it) / 2
                    }
                }
            }
            DialogBeginType.TYPE_FULL_SCREEN_CENTER -> {

            }
        }
        return 0
    }

    enum class DialogBeginType {
        TYPE_FULL_SCREEN_CENTER,
        TYPE_AVOID_IME_CENTER
    }

}
