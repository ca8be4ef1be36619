/*
 * Provides a channel component that only logs its startup callbacks through Debugger. It hands
 * React Native a new DaluChannelPackage under the module name DaluChannelComponent, with no bundle
 * name. initApplication does not call the parent, while beforeOnCreate and onCreate call the
 * parent before logging.
 */
package com.ft.plugin

import android.app.Activity
import com.dratetor.router.component.ExtendChannelComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params

class DaluChannelComponent : ExtendChannelComponent(), ReactBundleProtocol {

    override fun initApplication(params: Params) {
        Debugger.info("hwy|$params")
    }

    override fun beforeOnCreate(params: Params) {
        super.beforeOnCreate(params)
        Debugger.info("hwy beforeOnCreate|$params")
    }

    override fun onCreate(activity: Activity, params: Params) {
        super.onCreate(activity, params)
        Debugger.info("hwy onCreate|$params")
    }

    override fun getReactPackage(): Any {
        return DaluChannelPackage()
    }

    override fun moduleName(): String {
        return "DaluChannelComponent"
    }

    override fun bundleName(): String? {
        return null
    }


}
