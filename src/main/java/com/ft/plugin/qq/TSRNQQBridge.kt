/*
 * Exposes QQ to JavaScript as the React Native module "TSRNQQ". `setup` creates the Tencent
 * instance once and hands it to `QQHelper.instance`, so it must be called before `login` or
 * `share`. Both of those run on the current activity's UI thread and pass their promise to
 * `QQHelper`, which settles it. When there is no current activity they reject at once with code
 * -1.
 */
package com.ft.plugin.qq

import android.os.Build
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.jalvivel.foundation.utils.Utility
import com.dratetor.reactnative.ReactMapUtils
import com.dratetor.router.internal.Debugger
import com.tencent.tauth.Tencent

class TSRNQQBridge(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "TSRNQQ"
    }

    @ReactMethod
    fun sdkVersion(promise: Promise) {
        // Resolves a fixed string; it does not ask the SDK.
        promise.resolve("3.5.17.3")
    }

    @ReactMethod
    fun isInstall(promise: Promise) {
        // Checks whether the QQ app's package is installed on the device.
        promise.resolve(Utility.isAppInstall(reactApplicationContext, "com.tencent.mobileqq"))
    }

    @ReactMethod
    fun setup(params: ReadableMap) {
        // This call has no promise. If there is no current activity nothing happens and `isInited`
        // stays false, so `setup` can be called again later. Exceptions are only printed.
        currentActivity?.runOnUiThread {
            if (!QQHelper.instance.isInited) {
                val appId = ReactMapUtils.getMapStringValue(params, "appId")
                Debugger.info("qq init appId: $appId")
                try {
                    // The provider authority is derived from the app's package; for example,
                    // "com.example.app" gives "com.example.app.qq.share.provider".
                    val tencent = Tencent.createInstance(appId, reactApplicationContext, reactApplicationContext.packageName + ".qq.share.provider")
                    Tencent.setIsPermissionGranted(true, Build.MODEL)
                    QQHelper.instance.init(tencent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    @ReactMethod
    fun login(params: ReadableMap, promise: Promise) {
        val activity = currentActivity
        // Without a current activity the promise is rejected.
        activity?.runOnUiThread {
            QQHelper.instance.qqLogin(activity, promise)
        } ?: QQHelper.instance.rejectWithError(promise, -1, "no current activity")
    }

    @ReactMethod
    fun share(params: ReadableMap, promise: Promise) {
        val activity = currentActivity
        activity?.runOnUiThread {
            val contentType = ReactMapUtils.getMapIntValue(params, "contentType")
            val shareTo = ReactMapUtils.getMapIntValue(params, "platformType")
            // `payload` is required; a missing map rejects the promise.
            val shareMap = params.getMap("payload")
                ?: return@runOnUiThread QQHelper.instance.rejectWithError(promise, -1, "payload is required")
            // Any `platformType` other than `ePlatform.kQQZone.value` shares to QQ rather than
            // Qzone.
            val shareZone = shareTo == ePlatform.kQQZone.value
            // 1: text, 2: image, 3: web page
            when (contentType) {
                1 -> {
                    QQHelper.instance.shareText(activity, shareMap, shareZone, promise)
                }
                2 -> {
                    QQHelper.instance.shareImage(activity, shareMap, shareZone, promise)
                }
                3 -> {
                    QQHelper.instance.shareHtml(activity, shareMap, shareZone, promise)
                }
                else -> QQHelper.instance.rejectWithError(promise, -1, "unsupported contentType: $contentType")
            }
        } ?: QQHelper.instance.rejectWithError(promise, -1, "no current activity")
    }
}
