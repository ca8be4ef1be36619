/*
 * Registers the ad router with the host framework as a React bundle provider, handing React Native
 * a new AdRouterPackage. Its lifecycle hooks only log their params, and bundleName returns null.
 */
package com.ft.plugin

import android.app.Activity

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params

/**
 * react native 组件，提供 AdRouterPackage
 */
class AdRouterComponent : ExtendServiceComponent(), ReactBundleProtocol {
    override fun moduleName(): String {
        return "AdRouterComponent"
    }

    override fun getReactPackage(): Any {
        // A new package instance is created on each call.
        return AdRouterPackage()
    }

    override fun beforeOnCreate(params: Params) {
        Debugger.info("MainLandAdRouter beforeOnCreate:$params")
    }

    override fun onCreate(activity: Activity, params: Params) {
        Debugger.info("MainLandAdRouter onCreate:$params")
    }

    override fun initApplication(params: Params) {
        Debugger.info("MainLandAdRouter initApplication:$params")
    }

    override fun bundleName(): String? {
        return null
    }
}
