/*
 * A React Native module exposed as TSRNToolboxBridge; the class adds only its name to the base
 * module.
 */
package com.ft.plugin

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class TSRNToolboxBridge(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "TSRNToolboxBridge"
    }
}
