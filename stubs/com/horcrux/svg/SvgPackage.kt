// Stand-in for the SVG renderer's React package: no native modules, one view manager for the SVG view.
package com.horcrux.svg

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class SvgPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return emptyList()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return listOf(SvgViewManager())
    }
}

/** The view manager JavaScript's SVG view is drawn by. */
class SvgViewManager : ViewManager<View, ReactShadowNode<*>>()
