/*
 * Compares every component's version code with the version code of the common_host entry. On any
 * mismatch it shows a warning dialog and returns a result with code -6. It runs as one of
 * InitChecker's checkers and reads the config and component list from the core data service on
 * each call. A disabled check, an empty list or a missing host entry all give the shared success
 * result.
 */
package jaldalix.common.host

import android.app.Activity
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

/**
 * 组件版本检查器
 *
 * 检查各组件版本是否与 common_host 版本一致
 *
 * 检查逻辑：
 * 1. 配置跳过条件：skipModuleVersionCheck = true
 * 2. 遍历所有组件，找到 common_host 作为基准版本号
 * 3. 逐个比较非 common_host 组件的版本号
 * 4. 版本不一致则弹窗提示
 *
 * 弹窗后返回失败结果
 */
class ComponentsVersionChecker : InitChecker.Checker {

    companion object {
        private const val TAG = "ComponentsVersionChecker"
        private const val ERROR_TITLE = "组件版本错误"
        private const val HOST_COMPONENT_NAME = "common_host"
    }

    /**
     * InitChecker calls this only after PrivacyChecker has passed; the activity is used only to
     * host the dialog.
     */
    override fun check(activity: Activity): InitChecker.CheckResult {
        val service = ServiceManager.getService(ICoreDataService::class.java)

        // 跳过条件
        if (service.config.skipModuleVersionCheck) {
            return InitChecker.getSuccess()
        }

        val componentsDetailInfo = service.componentsDetailInfo
        if (componentsDetailInfo.isEmpty()) {
            return InitChecker.getSuccess()
        }

        // 找到 common_host 版本号
        val hostComponent = componentsDetailInfo.firstOrNull {
            // If several entries carry the host name, the first one found sets the baseline
            // version.
            it.name == HOST_COMPONENT_NAME
        }

        if (hostComponent == null) {
            ALogger.i(TAG, "[osdk_init]" + "ComponentsVersionChecker: common_host component not found")
            return InitChecker.getSuccess()
        }

        val hostVersionCode = hostComponent.versionCode
        // Only versionCode decides a mismatch; versionName appears only in the message. Entries
        // with the host name are dropped first, so they never count as mismatched.
        val otherComponents = componentsDetailInfo
            .filter { it.name != HOST_COMPONENT_NAME }
            .filter { it.versionCode != hostVersionCode }

        if (otherComponents.isNotEmpty()) {
            var warningMsg = "检测到组件 "
            // Example: mismatches a(1.0) and b(2.0) with host 3.0 give "检测到组件 a(1.0) 、b(2.0)
            // 依赖版本错误，请对齐common_host 版本：3.0 ".
            otherComponents.forEachIndexed { index, component ->
                ALogger.i(
                    TAG,
                    "[osdk_init]" + "  - ${component.name}: version_code=${component.versionCode}, version_name=${component.versionName}"
                )
                if (index > 0) {
                    warningMsg += "、"
                }
                warningMsg += "${component.name}(${component.versionName}) "
            }

            warningMsg += "依赖版本错误，请对齐common_host 版本：${hostComponent.versionName} "
            InitChecker.showWarning(
                activity,
                warningMsg,
                ERROR_TITLE
            )

            // The dialog text is also returned here. showWarning may only post the dialog, so this
            // can return before the dialog appears.
            return InitChecker.CheckResult(
                -6,
                warningMsg
            )
        }

        return InitChecker.getSuccess()
    }
}
