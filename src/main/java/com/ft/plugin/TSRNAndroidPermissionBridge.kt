package com.ft.plugin

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.dratetor.sdkpermission.EasyPermission

class TSRNAndroidPermissionBridge(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "TSRNAndroidPermissionBridge"
    }

    companion object {
        /**
         * The permission request in progress; BridgeComponent hands it the results for request
         * code 256.
         */
        var permission: EasyPermission? = null
    }
}
