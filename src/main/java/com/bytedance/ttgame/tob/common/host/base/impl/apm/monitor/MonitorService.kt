/*
 * Reports monitoring events and unexpected-path errors through CommonCoreData.sendLog. When an app
 * context exists and AppLogDeviceHelper reports debug for it, each call's arguments are also
 * printed to ALogger. Both entry points wrap all their work in runCatching, so any exception
 * thrown while printing, building the payload or sending is swallowed and never reaches the
 * caller.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.apm.monitor

import android.util.Log

import com.bytedance.ttgame.tob.common.host.base.api.monitor.IMonitorService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger

import jaldalix.common.host.AppLogDeviceHelper

import org.json.JSONObject

class MonitorService : IMonitorService {

    override fun monitorEvent(
        serviceName: String?,
        category: JSONObject?,
        metric: JSONObject?,
        logExtra: JSONObject?
    ) {
        runCatching {
            if (CommonCoreData.getInstance().appContext != null) {
                if (AppLogDeviceHelper.isDebugEnabled(CommonCoreData.getInstance().appContext)) {
                    // 测试环境日志
                    ALogger.d(TAG,
                        "serviceName: $serviceName, category: $category, metric: $metric, logExtra: $logExtra"
                    )
                }
            }
            // A null or blank serviceName skips sending entirely, though the debug print above has
            // already run.
            if (!serviceName.isNullOrBlank()) {
                val param = JSONObject()
                // The three objects are merged flat in this order, so a key present in several
                // keeps the value from the later one; e.g. metric {"a":1} and logExtra {"a":2}
                // send "a":2.
                param.copyJSONObject(category)
                param.copyJSONObject(metric)
                param.copyJSONObject(logExtra)
                CommonCoreData.getInstance().sendLog(serviceName, param)
            }
        }
    }

    override fun ensureNotReachHere(
        tag: String?,
        msg: String?,
        throwable: Throwable?
    ) {
        runCatching {
            if (CommonCoreData.getInstance().appContext != null) {
                if (AppLogDeviceHelper.isDebugEnabled(CommonCoreData.getInstance().appContext)) {
                    // 测试环境日志
                    ALogger.d(TAG,
                        "tag: $tag, msg: $msg, throwable: ${Log.getStackTraceString(throwable)}"
                    )
                }
            }
            // Unlike monitorEvent, this always sends, under the fixed custom error event name, and
            // putOpt leaves out tag or message when they are null.
            val param = JSONObject()
            param.putOpt(KEY_TAG, tag)
            param.putOpt(KEY_MESSAGE, msg)
            param.putOpt(KEY_ERROR_STACK, Log.getStackTraceString(throwable))
            CommonCoreData.getInstance().sendLog(EVENT_NAME_OSDK_MONITOR_CUSTOM_ERROR, param)
        }
    }

    /**
     * 合并JSON对象
     */
    private fun JSONObject.copyJSONObject(jsonObject: JSONObject?) {
        jsonObject ?: return
        // Every non-null key of the argument is written into the receiver with putOpt, replacing
        // any existing value; a null argument leaves the receiver unchanged.
        val it: Iterator<String?> = jsonObject.keys()
        while (it.hasNext()) {
            val key = it.next()
            if (key != null) {
                this.putOpt(key, jsonObject.opt(key))
            }
        }
    }

    companion object {

        /** 日志标签 */
        private const val TAG = "MonitorService"

        /** 错误自定义事件名 */
        private const val EVENT_NAME_OSDK_MONITOR_CUSTOM_ERROR = "osdk_monitor_custom_error"

        /**
         * Payload keys used by ensureNotReachHere.
         */
        private const val KEY_TAG = "tag"
        private const val KEY_MESSAGE = "message"
        private const val KEY_ERROR_STACK = "error_stack"
    }

}
