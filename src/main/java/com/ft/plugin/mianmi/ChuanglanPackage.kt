/*
 * Registers ChuanglanModule with React Native by building one instance per call on the given
 * context; the package adds no view managers.
 */
package com.ft.plugin.mianmi

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes ChuanglanModule to JavaScript.
 */
class ChuanglanPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // Only the one module is returned, so JavaScript gets a single entry from this package.
        return listOf(
            ChuanglanModule(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
