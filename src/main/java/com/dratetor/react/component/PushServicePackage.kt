/*
 * React package that gives JavaScript a new PushServiceModule, built on the given context, on
 * every createNativeModules call.
 */
package com.dratetor.react.component

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes PushServiceModule (JS name "MobpushModule") to JavaScript.
 */
class PushServicePackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            PushServiceModule(reactContext)
        )
    }

    /**
     * No native views are exported, so the package supplies modules only.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
