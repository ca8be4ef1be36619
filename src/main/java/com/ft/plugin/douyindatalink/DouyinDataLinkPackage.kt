/*
 * Lets the host register DouyinDataLinkModule with React Native: each request builds one module on
 * the supplied context, and the package provides no view managers.
 */
package com.ft.plugin.douyindatalink

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes DouyinDataLinkModule to JavaScript.
 */
class DouyinDataLinkPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // A new module is built on every call, bound to the context passed in.
        return listOf(
            DouyinDataLinkModule(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
