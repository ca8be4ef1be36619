/*
 * Routes Douyin URIs from the host activity into the ByteDance SDKs, and forwards native calls to
 * React Native as events. An incoming URI is sorted by substring: "jump_to_game" goes to
 * GBCommonSDK.handleOpenURL and "author_to_dy" goes to DoulinkSDK.showOAuthAlert, so a URI holding
 * both reaches both. Each doDK method turns its Params into a WritableMap and passes it to
 * sendEvent. sendEvent finds the ReactHelperProtocol component in ComponentPool and emits one
 * "thirdChannelSendEvent".
 */
package com.ft.plugin.douyindatalink

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.doulink.DoulinkSDK
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.dratetor.reactnative.RnHelper
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.dratetor.router.utils.Params

/**
 * Works both as a router service component, which receives lifecycle callbacks, and as a
 * ReactBundleProtocol, which supplies the React module name and package.
 */
class DouyinDataLinkComponent : ExtendServiceComponent(), ReactBundleProtocol {
    companion object{
        private const val TAG = "douyin_datalink"
    }

    override fun beforeOnCreate(params: Params) {

    }

    override fun init(params: Params) {

    }

    override fun initApplication(params: Params) {
        Debugger.info(" $TAG sdk initApplication", TAG)
        GBCommonSDK.onCreate(context)
    }

    /**
     * The boolean from showOAuthAlert and the user's choice in the callback are only logged, so
     * nothing else acts on the outcome; a null URI does nothing.
     */
    private fun handleDouyinAuthScheme(context: Activity, uri: Uri?) {
        if (uri != null) {
            Debugger.info(" $TAG handleDouyinAuthScheme uri :${uri}", TAG)
            var showOAuthAlert =
                DoulinkSDK.showOAuthAlert(
                    context,
                    uri.toString(),
                    object : DoulinkSDK.OAuthCallback {
                        override fun onResult(isAgree: Boolean, extraJson: String) {
                            Debugger.info(
                                " $TAG handleDouyinAuthScheme showOAuthAlert onResult isAgree :${isAgree},extraJson:${extraJson}",
                                TAG
                            )
                        }
                    })
            Debugger.info(" $TAG handleDouyinAuthScheme showOAuthAlert :$showOAuthAlert", TAG)
        }
    }

    /**
     * The SDK receives the full URI string, and its result is only logged.
     */
    private fun handleDouyinJumpOpenURL(uri: Uri?) {
        if (uri != null) {
            Debugger.info(" $TAG handleDouyinJumpOpenURL uri :${uri}", TAG)
            var handleOpenURL = GBCommonSDK.handleOpenURL(uri.toString())
            Debugger.info(" $TAG handleDouyinJumpOpenURL result :$handleOpenURL", TAG)
        }
    }

    /**
     * The two checks are independent: a URI holding both markers is first handled as a jump, then
     * as an auth request.
     */
    override fun onNewIntent(intent: Intent) {
        Debugger.info(" $TAG onNewIntent", TAG)
        if (isDouyinJump(intent.data)) {
            handleDouyinJumpOpenURL(intent.data)
        }
        if (isDouyinAuth(intent.data)){
            // The alert needs an Activity, so if the component holds none at this point the auth
            // URI is skipped.
            activity?.let { handleDouyinAuthScheme(it, intent.data) }
        }
    }

    /**
     * Gives the launch URI the same handling that onNewIntent gives later URIs, but uses the
     * activity passed in.
     */
    override fun onCreate(activity: Activity, params: Params) {
        Debugger.info(" $TAG sdk oncreate init", TAG)
        if (isDouyinJump(activity.intent.data)) {
            handleDouyinJumpOpenURL(activity.intent.data)
        }
        if (isDouyinAuth(activity.intent.data)){
            handleDouyinAuthScheme(activity, activity.intent.data)
        }
    }

    /**
     * 是否是抖音授权
     */
    fun isDouyinAuth(uri: Uri?): Boolean {
        Debugger.info("isDouyinAuth:$uri", TAG)
        if (uri != null) {
            return uri.toString().contains("author_to_dy")
        }
        return false
    }

    /**
     * 是否是抖音跳转
     */
    fun isDouyinJump(uri: Uri?): Boolean {
        Debugger.info("isDouyinJump:$uri", TAG)
        if (uri != null) {
            // This is the same substring test as isDouyinAuth, with a different marker.
            return uri.toString().contains("jump_to_game")
        }
        return false
    }

    fun componentName(): String {
        return TAG
    }

    override fun bundleName(): String? = null

    // React Native

    override fun moduleName(): String = "DouyinDataLinkModule"

    override fun getReactPackage(): Any = DouyinDataLinkPackage()

    // Component

    fun doDKDouyinShare(params: Params) {
        // Each doDK method sends its own name as eventName and all of its Params as eventData.
        sendEvent("doDKDouyinShare", convertParams2WritableMap(params))
    }

    fun doDKInitLiveBroadcast(params: Params) {
        sendEvent("doDKInitLiveBroadcast", convertParams2WritableMap(params))
    }

    fun doDKStartLiveBroadcast(params: Params) {
        sendEvent("doDKStartLiveBroadcast", convertParams2WritableMap(params))
    }

    fun doDKStopLiveBroadcast(params: Params) {
        sendEvent("doDKStopLiveBroadcast", convertParams2WritableMap(params))
    }

    fun doDKGetCurrentLiveState(params: Params) {
        sendEvent("doDKGetCurrentLiveState", convertParams2WritableMap(params))
    }

    private fun sendEvent(eventName: String, eventData: Any? = null) {
        // If no ReactHelperProtocol component is registered under the class's canonical name, the
        // event is dropped without any error.
        val component = ComponentPool.instance.getComponent(ReactHelperProtocol::class.java.canonicalName ?: "")
        val reactHelper = component as? ReactHelperProtocol ?: return
        // This cast is unchecked: if the helper's reactInstanceManager is some other type, it
        // throws ClassCastException.
        val reactInstanceManager = reactHelper.reactInstanceManager as ReactInstanceManager
        val data = Arguments.createMap()
        data.putString("eventName", eventName)
        eventData?.let {
            // Only String and WritableMap payloads are attached; a null payload or any other type
            // leaves eventData out, so JS receives only eventName.
            when(it) {
                is String -> data.putString("eventData", it)
                is WritableMap -> data.putMap("eventData", it)
            }
        }
        // Every event uses this one JS event name, so listeners tell events apart by the eventName
        // field, e.g. {eventName: "doDKDouyinShare", eventData: {...}}.
        RnHelper.emitEvent(reactInstanceManager, "thirdChannelSendEvent", data)
    }

    private fun convertParams2WritableMap(params: Params): WritableMap {
        val map = Arguments.createMap()
        // Int and Double keep their types, and Float widens to double (1.5f becomes 1.5). Any
        // other type, such as a Long, is written as its toString() text.
        for ((key, value) in params.maps) {
            when (value) {
                is String -> map.putString(key, value)
                is Int -> map.putInt(key, value)
                is Double -> map.putDouble(key, value)
                is Float -> map.putDouble(key, value.toDouble())
                is Boolean -> map.putBoolean(key, value)
                else -> map.putString(key, value.toString()) // Default to string if the type is unknown
            }
        }
        return map
    }
}
