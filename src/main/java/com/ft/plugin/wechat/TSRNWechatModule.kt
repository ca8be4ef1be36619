/*
 * React Native bridge module, registered as TSRNWechat, that forwards JavaScript calls to the
 * WechatShareHelper singleton. Calls that touch the helper are posted to the current activity's UI
 * thread, so they run after the bridge method has already returned. setup hands the app id from
 * the map to the helper's init. Share and login results go back through the passed Promise, which
 * is rejected with code -1 when no activity exists.
 */
package com.ft.plugin.wechat

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.jalvivel.foundation.utils.Utility
import com.dratetor.reactnative.ReactMapUtils
import com.dratetor.router.internal.Debugger

class TSRNWechatModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "TSRNWechat"
    }

    @ReactMethod
    fun setup(map: ReadableMap) {
        // Without a current activity, setup does nothing and reports no error.
        currentActivity?.runOnUiThread {
            val appId = ReactMapUtils.getMapStringValue(map, "appId")
            Debugger.info("wechat init appId: $appId")
            WechatShareHelper.getInstance().init(reactApplicationContext, appId)
        }
    }

    @ReactMethod
    fun sdkVersion(promise: Promise) {
        // Returns a fixed version string and does not query the installed SDK.
        promise.resolve("6.8.34")
    }

    @ReactMethod
    fun isInstall(promise: Promise) {
        // Resolves with whatever Utility.isAppInstall reports for the WeChat package name.
        promise.resolve(Utility.isAppInstall(reactApplicationContext, "com.tencent.mm"))
    }

    @ReactMethod
    fun share(map: ReadableMap, promise: Promise) {
        val activity = currentActivity
        // The elvis branch runs only when activity is null, because runOnUiThread otherwise
        // returns Unit, which is non-null.
        activity?.runOnUiThread {
            val contentType = ReactMapUtils.getMapIntValue(map, "contentType")
            // Any contentType other than 1, 2 or 3 rejects the promise, as does a missing activity.
            when (contentType) {
                1 -> {
                    //文本
                    WechatShareHelper.getInstance().shareText(map, promise)
                }
                2 -> {
                    // Only the image case passes the activity to the helper.
                    WechatShareHelper.getInstance().shareImage(activity, map, promise)
                }
                3 -> {
                    WechatShareHelper.getInstance().shareHtml(map, promise)
                }
                else -> WechatShareHelper.getInstance().rejectWithError(promise, -1, "unsupported contentType: $contentType")
            }
        } ?: WechatShareHelper.getInstance().rejectWithError(promise, -1, "no current activity")
    }

    @ReactMethod
    fun login(map: ReadableMap, promise: Promise) {
        val activity = currentActivity
        // map is unused; with no activity the promise is rejected.
        activity?.runOnUiThread {
            WechatShareHelper.getInstance()
                .wechatLogin(activity, promise)
        } ?: WechatShareHelper.getInstance().rejectWithError(promise, -1, "no current activity")
    }


    @ReactMethod
    fun linkToWxMiniProgram(map: ReadableMap) {
        val activity = currentActivity
        // Without an activity this request is silently dropped, and there is no promise to reject.
        activity?.runOnUiThread {
            WechatShareHelper.getInstance()
                .launchMiniProgram(activity,map)
        }
    }
}
