// Stand-in for the game SDK's monitor service interface: custom monitor events and
// "should never happen" reports.
package com.bytedance.ttgame.tob.common.host.base.api.monitor

import org.json.JSONObject

interface IMonitorService {
    fun monitorEvent(serviceName: String?, category: JSONObject?, metric: JSONObject?, logExtra: JSONObject?)

    fun ensureNotReachHere(tag: String?, msg: String?, throwable: Throwable?)
}
