// Stand-in for the game SDK's event-log service implementation: keeps the header values it is given
// and fills common parameters from the init config, the app's package info and the device.
package com.bytedance.ttgame.tob.common.host.base.impl.applog

import android.os.Build
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import java.util.concurrent.ConcurrentHashMap

class AppLogService : IAppLogService {

    val headerInfo: MutableMap<String, Any> = ConcurrentHashMap()

    override fun setHeaderInfo(headers: Map<String, Any>) {
        headerInfo.putAll(headers)
    }

    override fun putCommonParams(params: MutableMap<String, String>, withHeader: Boolean) {
        val coreData = CommonCoreData.getInstance()
        params["channel"] = coreData.config.packageChannel
        params["os"] = "android"
        params["os_version"] = Build.VERSION.RELEASE ?: ""
        params["device_model"] = Build.MODEL ?: ""
        coreData.appContext?.let { context ->
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            params["package"] = context.packageName
            params["version_name"] = packageInfo.versionName ?: ""
            params["version_code"] = packageInfo.longVersionCode.toString()
        }
        if (withHeader) {
            for ((key, value) in headerInfo) {
                params[key] = value.toString()
            }
        }
    }
}
