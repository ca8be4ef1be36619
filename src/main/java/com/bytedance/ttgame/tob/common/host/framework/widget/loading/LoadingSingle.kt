/*
 * Keeps at most one LoadingDialog open at a time, shown over a given activity or the top one.
 * isShowing gates creation and is reset only by the dialog's dismiss listener, which also drops
 * the reference.
 */
package com.bytedance.ttgame.tob.common.host.framework.widget.loading

import android.app.Activity
import com.bytedance.ttgame.tob.common.host.framework.FrameworkInit
import com.bytedance.ttgame.tob.common.host.framework.lifecycle.ActivityLifecycleManager
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR
import java.util.concurrent.atomic.AtomicBoolean

object LoadingSingle {

    private val isShowing = AtomicBoolean(false)

    private var dialog: LoadingDialog? = null

    fun showDialog() {
        ActivityLifecycleManager.getInstance().topActivityBackup?.let { showDialog(it) }
    }

    fun showDialog(activity: Activity) {
        // A missing string resource falls back to empty tips, which the dialog hides.
        val tips: String = try {
            FrameworkInit.app.getString(DynamicR.getResId("osdk_framework_string_loading_dialog_tips", "string"))
        } catch (t: Throwable) {
            ""
        }
        showDialog(activity, tips)
    }

    fun showDialog(tips: String) {
        ActivityLifecycleManager.getInstance().topActivityBackup?.let { showDialog(it, tips) }
    }

    fun showDialog(activity: Activity, tips: String) {
        // getAndSet makes repeated or concurrent calls show nothing while a dialog is already up.
        if (!isShowing.getAndSet(true)) {
            dialog = LoadingDialog(activity, tips, focusable = true)
            dialog?.setDelayCancelableTime()
            dialog?.setOnDismissListener { onDismiss() }
            dialog?.show()
        }
    }

    fun dismissDialog() {
        // Does nothing when no dialog exists.
        dialog?.dismiss()
    }

    private fun onDismiss() {
        dialog = null
        isShowing.set(false)
    }

}
