/*
 * Adds TSRNWechatModule to a React Native instance, building one module on the supplied context
 * per call and supplying no native view managers.
 */
package com.ft.plugin.wechat

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes TSRNWechatModule to JavaScript.
 */
class WechatPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // The single module here is the package's only JavaScript-facing entry.
        return listOf(
            TSRNWechatModule(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
