/*
 * Plugs this bridge into the router as a React Native bundle component. It supplies
 * ChuanglanPackage as its React package under the module name "ChuanglanComponent" and gives null
 * as the bundle name.
 */
package com.ft.plugin.mianmi

import android.app.Activity
import android.content.pm.PackageManager
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params

class RnChuanglanComponent : ExtendServiceComponent(), ReactBundleProtocol {


    @Throws(PackageManager.NameNotFoundException::class)
    override fun onCreate(activity: Activity, params: Params) {
        super.onCreate(activity, params)
    }

    override fun moduleName(): String = "ChuanglanComponent"

    override fun getReactPackage(): ChuanglanPackage = ChuanglanPackage()

    override fun bundleName(): String? = null
}
