/*
 * Shows a full-window loading indicator with optional tip text over an activity, built on
 * MoveableDialog. Properties such as backgroundColor and windowType are read in onCreate, which
 * Android runs on the first show, so they must be set before then. show() applies focus flags,
 * routes dismissal through onDismiss, and can schedule a main-looper task that makes the dialog
 * cancelable after delayCancelableTime. onDismiss clears that task and then forwards to the
 * listener kept by setOnDismissListener, and failures while showing, dismissing or running these
 * callbacks are swallowed.
 */
package com.bytedance.ttgame.tob.common.host.framework.widget.loading

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.ttgame.tob.common.host.framework.compat.Insets
import com.bytedance.ttgame.tob.common.host.framework.util.MainThreadUtils
import com.bytedance.ttgame.tob.common.host.framework.util.UnitUtils
import com.bytedance.ttgame.tob.common.host.framework.widget.dialog.MoveableDialog
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR

/**
 * @Description 加载弹窗
 *
 * @param tips 加载提示
 * @param type 弹窗类型
 * @param focusable 加载框是否抢占焦点
 * @param cancelable 是否可以通过返回键关闭
 * @param loadingPadding 加载框的偏移值
 */
class LoadingDialog(
    activity: Activity,
    private val tips: String,
    private val type: MoveableDialog.DialogBeginType = MoveableDialog.DialogBeginType.TYPE_FULL_SCREEN_CENTER,
    val focusable: Boolean = false,
    private val cancelable: Boolean = false,
    private val loadingPadding: Insets? = null
) : MoveableDialog(
    activity,
    DynamicR.getResId("JaldalixTheme_Osdk_Framework_Loading_Dialog", "style"),
    type
) {

    companion object {
        /**
         * Default wait in milliseconds, 10 seconds, before a shown dialog becomes closable.
         */
        private const val DIALOG_CANCELABLE_DELAY_TIME = 10000L
    }

    // 背景颜色
    var backgroundColor: Int = Color.TRANSPARENT

    private var delayCancelableTime: Long = 0L

    /**
     * The caller's listener is kept here instead of on the base dialog, so onDismiss can cancel
     * the delayed task first.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Zero leaves the window type alone; any other value is applied in onCreate and makes show()
     * defer the real show to the owner's decor view.
     */
    var windowType: Int = 0

    private val delayCancelableHandler = Handler(Looper.getMainLooper())

    init {
        setOwnerActivity(activity)
    }

    /**
     * 设置延迟可取消的时间
     */
    fun setDelayCancelableTime(delayCancelableTime: Long = DIALOG_CANCELABLE_DELAY_TIME) {
        this.delayCancelableTime = delayCancelableTime
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back-key closing follows the constructor flag until setDialogCancelable switches it on.
        setCancelable(cancelable)

        //禁止点击背景窗口时关闭窗口
        setCanceledOnTouchOutside(false)

        val loadingView = LayoutInflater.from(context).inflate(DynamicR.getResId("jaldalix_osdk_framework_dialog_loading_dialog", "layout"), null)
        setContentView(loadingView)

        // 修改加载框背景颜色
        if (this.backgroundColor != Color.TRANSPARENT) {
            findViewById<View>(DynamicR.getResId("ll_loading_bg_root", "id"))?.setBackgroundColor(this.backgroundColor)
        }

        val loadingRoot = findViewById<View>(DynamicR.getResId("rl_loading_root", "id"))
        UnitUtils.scaleIfNeed(loadingRoot)
        if (loadingPadding != null) {
            window?.setWindowAnimations(DynamicR.getResId("JaldalixTheme_Osdk_Framework_Loading_Dialog_NOScale", "style"))
            // Shifts the indicator by half the padding difference, e.g. top 40 and bottom 0 give
            // translationY 20, and left 0 and right 30 give translationX -15.
            loadingRoot.translationY = (loadingPadding.top - loadingPadding.bottom) / 2f
            loadingRoot.translationX = (loadingPadding.left - loadingPadding.right) / 2f
        }
        val textView = findViewById<TextView>(DynamicR.getResId("tv_loading_tips", "id"))
        // Blank tips, such as the empty fallback from LoadingSingle, hide the text view.
        if (tips.isBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = tips
        }

        if (windowType != 0) {
            window?.setType(windowType)
        }
    }

    override fun show() {
        MainThreadUtils.runOnUiThread {
            // A missing or finishing owner skips showing entirely, so neither the dismiss hook nor
            // the delayed task is installed.
            if (ownerActivity == null || ownerActivity!!.isFinishing) {
                return@runOnUiThread
            }
            try {
                if (focusable) {
                    // Focusable dialogs take input focus; otherwise FLAG_NOT_FOCUSABLE leaves
                    // focus with the window behind.
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                } else {
                    window?.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    )
                }
                // Registered on the base dialog on each show, so every dismissal runs onDismiss.
                super.setOnDismissListener {
                    onDismiss(it)
                }

                if (delayCancelableTime > 0) {
                    // Each show posts a new task; onDismiss removes all pending ones.
                    delayCancelableHandler.postDelayed({ setDialogCancelable() }, delayCancelableTime)
                }

                if (windowType != 0) {
                    ownerActivity?.window?.decorView?.post {
                        realShow()
                    }
                } else {
                    realShow()
                }
            } catch (t: Exception) {
            }
        }
    }

    fun realShow() {
        try {
            super.show()
            // The attributes are reassigned because changing the returned params alone does not
            // update a shown window.
            window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }?.let { layoutParams ->
                window?.attributes = layoutParams
            }
        } catch (t: Throwable) {
        }
    }

    override fun dismiss() {
        // Dismissal is skipped when the owner activity is gone; a finishing owner still removes
        // the window. Any exception from removing the window is swallowed.
        if (ownerActivity == null) {
            return
        }
        try {
            super.dismiss()
        } catch (t: Exception) {
        }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismissListener = listener
    }

    /**
     * Removing callbacks first keeps a pending setDialogCancelable from running after dismissal.
     */
    fun onDismiss(dialogInterface: DialogInterface?) {
        try {
            delayCancelableHandler.removeCallbacksAndMessages(null)
            onDismissListener?.onDismiss(dialogInterface)
        } catch (t: Throwable) {
        }
    }

    fun setDialogCancelable() {
        try {
            // The check skips the switch if the dialog is no longer visible when the delay ends.
            if (isShowing) {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
            }
        } catch (t: Throwable) {
        }
    }
}
