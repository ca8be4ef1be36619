/*
 * Supplies TSRNQQBridge to React Native: each call to createNativeModules builds one bridge on the
 * given context, and the package adds no view managers.
 */
package com.ft.plugin.qq

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes TSRNQQBridge to JavaScript.
 */
class TSRNQQPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // A fresh bridge is created on every call rather than shared between contexts.
        return listOf(
            TSRNQQBridge(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
