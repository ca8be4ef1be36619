/*
 * Blocks SDK initialization until the privacy consent flag in the core data service's config is
 * set. With consent, check returns InitChecker's success result. Without it, check logs the
 * refusal, shows a warning dialog on the given activity, and returns a failure with code -5 and
 * the same message as the dialog.
 */
package jaldalix.common.host

import android.app.Activity
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

/**
 * 隐私合规检查器
 *
 * 用户同意隐私政策（配置 privacyAgreed = true）后才可初始化 SDK；
 * 未同意则弹窗提示并返回失败结果
 */
class PrivacyChecker : InitChecker.Checker {

    companion object {
        private const val TAG = "PrivacyChecker"
        private const val ERROR_TITLE = "隐私合规错误"
        private const val ERROR_MESSAGE = "用户尚未同意隐私政策，请在用户同意后再初始化 SDK"
    }

    override fun check(activity: Activity): InitChecker.CheckResult {
        // The service and its config are read on every check, so consent given after an earlier
        // failure is seen on the next call.
        val service = ServiceManager.getService(ICoreDataService::class.java)

        if (service.config.privacyAgreed) {
            return InitChecker.getSuccess()
        }

        ALogger.i(TAG, "[osdk_init]PrivacyChecker: privacy policy not agreed")
        InitChecker.showWarning(activity, ERROR_MESSAGE, ERROR_TITLE)
        return InitChecker.CheckResult(-5, ERROR_MESSAGE)
    }
}
