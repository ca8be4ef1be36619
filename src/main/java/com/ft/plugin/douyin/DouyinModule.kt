/*
 * Exposes the Douyin features to JavaScript as the TSRNDouyin native module. Share and login calls
 * are forwarded to the shared DouyinHelper on the current activity's UI thread, while sdkVersion
 * and isInstall resolve their promises directly.
 */
package com.ft.plugin.douyin

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.jalvivel.foundation.utils.Utility

class DouyinModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "TSRNDouyin"
    }

    @ReactMethod
    fun sdkVersion(promise: Promise) {
        // Resolves a fixed version string, not one read from the SDK.
        promise.resolve("0.2.0.9")
    }

    @ReactMethod(isBlockingSynchronousMethod = false)
    fun isInstall(promise: Promise) {
        // Resolves whether the Douyin app package is installed on the device.
        promise.resolve(Utility.isAppInstall(reactApplicationContext, "com.ss.android.ugc.aweme"))
    }

    @ReactMethod
    fun shareImage(map: ReadableMap, promise: Promise) {
        // With no current activity the promise is rejected.
        currentActivity?.let {
            // The helper call is posted to the UI thread, so this method returns before the share
            // request is sent.
            it.runOnUiThread {
                DouyinHelper.instance.shareImage(it, map, promise)
            }
        } ?: promise.reject("-1", "no current activity")
    }

    @ReactMethod
    fun shareVideo(map: ReadableMap, promise: Promise) {
        currentActivity?.let {
            it.runOnUiThread {
                DouyinHelper.instance.shareVideo(it, map, promise)
            }
        } ?: promise.reject("-1", "no current activity")
    }

    @ReactMethod
    fun login(map: ReadableMap, promise: Promise) {
        currentActivity?.let {
            it.runOnUiThread {
                DouyinHelper.instance.tryDouYinAuth(it, promise)
            }
        } ?: promise.reject("-1", "no current activity")
    }

    @ReactMethod
    fun setup(map: ReadableMap) {

    }
}
