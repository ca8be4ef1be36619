// Stand-in for the older React camera library's native module, known to JavaScript by its name.
package com.lwansbrough.RCTCamera

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class RCTCameraModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "RCTCameraModule"
    }
}
