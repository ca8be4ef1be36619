// Stand-in for the newer React camera library's native module, known to JavaScript by its name.
package org.reactnative.camera

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class CameraModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "CameraModule"
    }
}
