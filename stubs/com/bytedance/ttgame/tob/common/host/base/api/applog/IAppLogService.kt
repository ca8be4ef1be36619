// Stand-in for the game SDK's event-log service: header values sent with every log request, and the
// common parameters (channel, app version, device) added to a parameter map.
package com.bytedance.ttgame.tob.common.host.base.api.applog

interface IAppLogService {
    fun setHeaderInfo(headers: Map<String, Any>)

    /**
     * Puts the common parameters into [params]; with [withHeader] the header values are put too.
     */
    fun putCommonParams(params: MutableMap<String, String>, withHeader: Boolean)
}
