/*
 * Exposes push-notification controls to React Native JavaScript under the module name
 * MobpushModule. Each bridge call looks up a component in ComponentPool by a class's canonical
 * name and acts only if the result casts to the expected type, so a missing component turns the
 * call into a silent no-op. Notification state is read through PushProtocol or PushTools. When the
 * setting is changed, this module is passed as the callback, and changeResult then emits the new
 * status to JavaScript as a "mobpush" event through BridgeProtocol.
 */
package com.dratetor.react.component

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.internal.Debugger
import com.dratetor.router.listener.NotificationChangeCallback
import com.dratetor.router.listener.PermissionListener
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.BridgeProtocol
import com.dratetor.router.protocol.function.NewPermissionProtocol
import com.dratetor.router.protocol.function.PushProtocol
import com.dratetor.router.utils.Params
import com.wysd.push.util.PushTools

class PushServiceModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), NotificationChangeCallback {
    override fun getName(): String {
        return "MobpushModule"
    }

    /**
     * Hands a new Params() to the RnPushServiceComponent registered in the pool; nothing happens
     * if that component is absent or has another type.
     */
    @ReactMethod
    fun enterGame() {
        (ComponentPool.getInstance()
            .getComponent(RnPushServiceComponent::class.java.canonicalName ?: "") as? RnPushServiceComponent)
            ?.enterGame(Params())
    }

    /**
     * 主动检查app消息通知栏权限
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun loadNotificationStatus(): String {
        // Runs as a blocking synchronous call, so JavaScript receives the string directly. It
        // returns an empty string when no PushProtocol is registered, otherwise the protocol's
        // status converted with toString.
        val protocol = ComponentPool.getInstance()
            .getComponent(PushProtocol::class.java.canonicalName ?: "") as? PushProtocol ?: return ""
        return protocol.loadNotificationStatus().toString()
    }

    /**
     * 控制app消息通知栏权限
     */
    @ReactMethod
    fun changeNotificationStatus(sdkSwitch: Boolean) {
        Debugger.info("changeNotificationStatus sdkSwitch = " + sdkSwitch + ", currentActivity = " + currentActivity)
        // Without a current activity nothing is requested. Otherwise this module is passed in as
        // the NotificationChangeCallback, so the outcome arrives later in changeResult rather than
        // as a return value.
        currentActivity?.let {
            (ComponentPool.getInstance()
                .getComponent(PushProtocol::class.java.canonicalName ?: "") as? PushProtocol)
                ?.changeNotificationStatus(
                    it,
                    sdkSwitch,
                    this
                )
        }
    }

    @ReactMethod
    fun doGetNotificationState(promise: Promise) {
        // Resolves with whatever PushTools.notificationEnabled reports for the current activity,
        // which may be null here; this method never rejects the promise.
        promise.resolve(
            PushTools.notificationEnabled(currentActivity)
        )
    }

    @ReactMethod
    fun doJumpNotificationSetting() {
        val activity = this.currentActivity
        // Opening the settings screen needs an activity, so the call is dropped when none is
        // attached.
        activity?.let {
            PushTools.openApplicationSetting(it)
        }
    }

    /**
     * 请求通知权限
     */
    @ReactMethod
    fun requestNotiftiPermission() {
        Debugger.info("requestNotiftiPermission", TAG)
        // Below API 33 (TIRAMISU), POST_NOTIFICATIONS is not a runtime permission, so the method
        // does nothing on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            currentActivity?.let {
                // The return exits the whole method when the permission is already granted. If
                // there is no activity, the check is skipped and the request is still sent.
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Debugger.info("requestNotiftiPermission,已授权", TAG)
                    return
                }
            }
            val permissionArray = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            (ComponentPool.getInstance()
                .getComponent(NewPermissionProtocol::class.java.canonicalName ?: "") as? NewPermissionProtocol)
                ?.checkPermission(
                    permissionArray,
                    object : PermissionListener {
                        // Both outcomes are only logged, so JavaScript is not told the result of
                        // the request.
                        override fun requestSuccess(msg: String) {
                            Debugger.info("requestNotiftiPermission success：$msg", TAG)
                        }

                        override fun requestError(msg: String) {
                            Debugger.info("requestNotiftiPermission error：$msg", TAG)
                        }
                    })
        }
    }

    override fun changeResult(notificationStatus: Boolean) {
        // The event payload holds a single key; for example, a status of false is sent as
        // {result=false}.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["result"] = notificationStatus
        (ComponentPool.getInstance()
            .getComponent(BridgeProtocol::class.java.canonicalName ?: "") as? BridgeProtocol)
            ?.emitToJavaScript("mobpush", params)
    }

    companion object {
        const val TAG: String = "PushLog"
    }
}
