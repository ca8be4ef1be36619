/*
 * React package that gives JavaScript a new DaluChannelBridge, built on the given context, on
 * every createNativeModules call.
 */
package com.ft.plugin

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes DaluChannelBridge to JavaScript.
 */
class DaluChannelPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            DaluChannelBridge(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        // No native views are exported.
        return emptyList()
    }
}
