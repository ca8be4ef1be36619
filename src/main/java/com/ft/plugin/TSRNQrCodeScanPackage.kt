/*
 * Lets the host add TSRNQrCodeScanBridge to a React Native instance: each call builds one bridge
 * on the given context, and the package supplies no native views.
 */
package com.ft.plugin

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes TSRNQrCodeScanBridge to JavaScript.
 */
class TSRNQrCodeScanPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // The list holds exactly one module, so this package registers a single JavaScript name.
        return listOf(
            TSRNQrCodeScanBridge(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
