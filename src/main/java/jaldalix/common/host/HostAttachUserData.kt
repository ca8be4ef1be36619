/*
 * Supplies extra key/value pairs that the apm insight crash SDK attaches to crash reports. A
 * single map gets build and ABI values at construction. Each getUserData call then adds memory
 * stats for some crash types, the root state and the app-log common parameters. The same map is
 * returned every time, so keys build up across calls and across putPluginVersions.
 */
package jaldalix.common.host

import com.apm.insight.AttachUserData
import com.apm.insight.CrashType
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.util.AppInfoUtil
import com.bytedance.ttgame.tob.common.host.framework.util.DeviceInfoUtils
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import java.util.HashMap

class HostAttachUserData: AttachUserData {
    /**
     * Every method shares this map and getUserData returns it directly, so later writes also show
     * in a map a caller still holds.
     */
    private val extraParams = HashMap<String, String>()

    init {
        extraParams["git_sha"] = "a34e3ae"
        extraParams["git_branch"] = "mirror/26101/master-af1248bb"
        extraParams["abi"] = System.getProperty("os.arch") ?: ""
        extraParams["sdkVersion"] = CommonCoreData.getInstance().getHostVersion().first
    }

    /**
     * Entries are never removed, so memory keys from an earlier JAVA, LAUNCH or NATIVE call stay
     * in the map for later crash types.
     */
    override fun getUserData(type: CrashType?): Map<out String, String> {
        //只对java、native、launch三种类型采集内存信息
        if(type == CrashType.JAVA || type == CrashType.LAUNCH || type == CrashType.NATIVE) {
            putMemoryInfo()
        }
        putRootInfo()
        putChannelInfo()
        return extraParams
    }

    private fun putChannelInfo() {
        // 由 applog 服务填充公共参数
        ServiceManager.getService(IAppLogService::class.java).putCommonParams(extraParams, true)

        // This runs after putCommonParams, so these two keys override any channel or version_name
        // it wrote. That happens for local-test apps or when the host version string contains
        // alpha.
        if (AppInfoUtil.isLocalTest(CommonCoreData.getInstance().getAppContext()) || CommonCoreData.getInstance().getHostVersion().first.contains("alpha")) {
            extraParams["channel"] = "local_test"
            extraParams["version_name"] = CommonCoreData.getInstance().getHostVersion().first
        }
    }

    private fun putRootInfo() {
        extraParams["root"] = DeviceInfoUtils.isRooted().toString()
    }

    private fun putMemoryInfo() {
        val threadOOMInfo = DeviceInfoUtils.getThreadOOMInfo()
        extraParams["vmPeak"] = threadOOMInfo.getVmPeak().toString()
        extraParams["vmSize"] = threadOOMInfo.getVmSize().toString()
        extraParams["fdCount"] = threadOOMInfo.getFdCount().toString()
        extraParams["maxFdCount"] = threadOOMInfo.getMaxFdCount().toString()
        extraParams["threadCount"] = threadOOMInfo.getThreadCount().toString()
    }

    /**
     * Plugin names become keys in the same map, so a name equal to an existing key such as root
     * overwrites it or is overwritten by the next getUserData.
     */
    fun putPluginVersions(pluginVersion: Map<String, Int>) {
        for ((key, value) in pluginVersion) {
            extraParams[key] = value.toString()
        }
    }
}
