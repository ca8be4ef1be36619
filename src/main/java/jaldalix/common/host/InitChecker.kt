/*
 * Runs the startup prerequisite checkers in a fixed order, privacy first and component versions
 * second. It stops at the first result whose code is not 0. CheckResult treats only code 0 as
 * success, and getSuccess hands out the shared SUCCESS instance. Checkers show their own warnings
 * through showWarning, which moves dialog creation onto the main thread.
 */
package jaldalix.common.host

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors

/**
 * SDK 初始化前置条件检查
 *
 * 依次执行各检查器，返回首个失败结果；全部通过则返回成功
 */
object InitChecker {
    private val TAG = "InitChecker"

    /** 检查结果 */
    class CheckResult(@JvmField val code: Int, @JvmField val message: String) {
        val isSuccess: Boolean
            get() = code == 0
    }

    private val SUCCESS = CheckResult(0, "success")
    fun getSuccess(): CheckResult = SUCCESS

    /** 检查器接口 */
    interface Checker {
        fun check(activity: Activity): CheckResult
    }

    /**
     * 执行所有检查，返回首个失败结果或成功
     */
    fun check(activity: Activity): CheckResult {
        // An exception from any checker ends the loop, so any checkers after it are skipped.
        try {
            for (checker in getCheckers()) {
                val result = checker.check(activity)
                if (!result.isSuccess) {
                    return result
                }
            }
            return SUCCESS
        } catch (e: Exception) {
            // 检查异常时视为通过
            ALogger.w(TAG, "[osdk_init]InitChecker.check error!!", e)
            return SUCCESS
        }
    }

    /**
     * A new list of new checker instances is built on every check call, so no checker keeps state
     * between calls.
     */
    private fun getCheckers(): List<Checker> {
        return listOf(
            PrivacyChecker(),
            ComponentsVersionChecker(),
        )
    }

    /** 在主线程显示警告弹窗 */
    fun showWarning(activity: Activity, message: String, title: String) {
        // Off the main thread the dialog is posted and this returns at once; on the main thread it
        // is built synchronously.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            AppExecutors.getInstance().mainThread().execute {
                showWarningDialog(activity, message, title)
            }
        } else {
            showWarningDialog(activity, message, title)
        }
    }

    fun showWarningDialog(activity: Activity, message: String, title: String) {
        // Errors while building or showing the dialog are logged and swallowed, so showWarning
        // never passes them on to a checker.
        try {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("我知道啦", ::cancelDialog)
                .show()
        } catch (e: Exception) {
            ALogger.w(TAG, "[osdk_init]ComponentsChecker.showWarningDialog show dialog error!!", e)
        }
    }

    /**
     * Matches the DialogInterface.OnClickListener signature so it can be passed as a method
     * reference. Because the dialog is not cancelable, this button is the only way to close it.
     */
    private fun cancelDialog(dialog: DialogInterface?, which: Int) {
        if (dialog != null) {
            dialog.cancel()
        }
    }
}
