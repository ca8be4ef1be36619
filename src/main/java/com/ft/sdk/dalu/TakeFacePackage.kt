/*
 * A React Native package that registers two camera native modules and their two view managers
 * under one package.
 */
package com.ft.sdk.dalu

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.lwansbrough.RCTCamera.RCTCameraModule
import com.lwansbrough.RCTCamera.RCTCameraViewManager
import org.reactnative.camera.CameraModule
import org.reactnative.camera.CameraViewManager

class TakeFacePackage : ReactPackage {

    /**
     * Both modules get the same React context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            RCTCameraModule(reactContext),
            CameraModule(reactContext)
        )
    }

    /**
     * View managers are built without a context; the order matches the module list.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return listOf(
                RCTCameraViewManager(),
                CameraViewManager()
            )
    }

}
