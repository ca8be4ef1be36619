package com.ft.plugin.qq

import android.app.Activity
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params

class TSRNQQComponent: ExtendServiceComponent(), ReactBundleProtocol {

    override fun moduleName(): String = "QQComponent"

    override fun onCreate(activity: Activity, params: Params) {
        super.onCreate(activity, params)
    }

    /**
     * No separate bundle name is supplied.
     */
    override fun bundleName(): String? {
        return null
    }

    /**
     * A new `TSRNQQPackage` is created on each call rather than cached.
     */
    override fun getReactPackage(): TSRNQQPackage {
        return TSRNQQPackage()
    }
}
