/*
 * Supplies React Native with this plugin's native modules. createNativeModules builds a new
 * instance of each bridge class in a fixed list, all bound to the given ReactApplicationContext.
 * createViewManagers adds no views. BridgeComponent creates a new package for each getReactPackage
 * call.
 */
package com.ft.plugin

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class BridgePackageManager : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            TSRNDeviceInfoBridge(reactContext),
            TSRNHUDBridge(reactContext),
            TSRNToastBridge(reactContext),
            TSRNEventEmitterBridge(reactContext),
            TSRNUserDefaultsBridge(reactContext),
            TSRNPersistenceBridge(reactContext),
            TSRNDeviceUtilBridge(reactContext),
            TSRNNetworkBridge(reactContext),
            TSRNEditTextBridge(reactContext),
            TSRNToolBridge(reactContext),
            TSRNAndroidPermissionBridge(reactContext),
            TSRNToolboxBridge(reactContext),
            TSRNEmailBridge(reactContext),
            MainModule(reactContext)
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        return emptyList()
    }
}
