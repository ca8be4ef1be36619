package com.ft.plugin

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.dratetor.router.listener.PermissionListener
import com.dratetor.sdkpermission.EasyPermission

class TSRNAndroidPermissionBridge(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "TSRNAndroidPermissionBridge"
    }

    /**
     * Asks the current activity for [permissions] with request code 256; the promise resolves with
     * the granted permissions or rejects with the denied ones.
     */
    @ReactMethod
    fun requestPermissions(permissions: ReadableArray, promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("-1", "no current activity")
            return
        }
        val request = EasyPermission(256, object : PermissionListener {
            override fun requestSuccess(msg: String) = promise.resolve(msg)

            override fun requestError(msg: String) = promise.reject("-1", msg)
        })
        permission = request
        request.request(activity, Array(permissions.size()) { permissions.getString(it) })
    }

    companion object {
        /**
         * The permission request in progress; BridgeComponent hands it the results for request
         * code 256.
         */
        var permission: EasyPermission? = null
    }
}
