/*
 * Adds DouyinModule to a React Native instance: createNativeModules builds one new module on the
 * context passed in, and no view managers are supplied.
 */
package com.ft.plugin.douyin

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes DouyinModule to JavaScript.
 */
class DouyinPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            DouyinModule(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        // An empty list means this package adds no native UI components.
        return emptyList()
    }
}
