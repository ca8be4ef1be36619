/*
 * Exposes one JS-callable method, addListenerEntryFinshed, which logs the call and sets
 * BridgeComponent.isAddListenerFinshed to true.
 */
package com.ft.plugin

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.router.internal.Debugger

class MainModule internal constructor(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "MainModule"
    }

    @ReactMethod
    fun addListenerEntryFinshed(){
        Debugger.info("MainModule addListenerEntryFinshed")
        // Calling this more than once has the same effect as calling it once.
        BridgeComponent.isAddListenerFinshed = true
    }
}
