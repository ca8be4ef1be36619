/*
 * Supplies two native modules to React Native, TSRNSdkDaluBridge and TencentCOSBridge, both built
 * on the same context each time the host asks; no view managers are added.
 */
package com.ft.sdk.dalu

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.ft.sdk.dalu.cos.TencentCOSBridge

/**
 * Exposes TSRNSdkDaluBridge and TencentCOSBridge to JavaScript.
 */
class TSRNSdkDaluPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // Both modules receive the one context passed in, so they belong to the same React
        // instance.
        return listOf(
            TSRNSdkDaluBridge(reactContext),
            TencentCOSBridge(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
