// Stand-in for the router host's React Native helper: sends an event to JavaScript through the React
// context's CatalystInstance (where the stand-in keeps it in sentEvents).
package com.dratetor.reactnative

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments

object RnHelper {
    /** Emits eventName with data to JavaScript as RCTDeviceEventEmitter.emit(eventName, data). */
    @JvmStatic
    fun emitEvent(reactInstanceManager: ReactInstanceManager, eventName: String, data: Any?) {
        reactInstanceManager.currentReactContext?.catalystInstance
            ?.callFunction("RCTDeviceEventEmitter", "emit", Arguments.fromJavaArgs(arrayOf(eventName, data)))
    }
}
