/*
 * Plugs QQ into the router as a service component. It supplies the React package that registers
 * the bridge, and forwards activity results to the Tencent SDK so that the listeners given by
 * login and share calls receive QQ's answer.
 */
package com.ft.plugin.qq

import android.app.Activity
import android.content.Intent
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params
import com.tencent.tauth.Tencent

class TSRNQQComponent: ExtendServiceComponent(), ReactBundleProtocol {

    override fun moduleName(): String = "QQComponent"

    override fun onCreate(activity: Activity, params: Params) {
        super.onCreate(activity, params)
    }

    /**
     * Hands QQ's answer to the listener that the login or share call gave.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this call, the listeners are never invoked and the login and share promises
        // would stay unsettled.
        Tencent.handleActivityResult(requestCode, resultCode, data)
    }

    override fun bundleName(): String? {
        return null
    }

    /**
     * Returns a new package instance on each call.
     */
    override fun getReactPackage(): TSRNQQPackage {
        return TSRNQQPackage()
    }
}
