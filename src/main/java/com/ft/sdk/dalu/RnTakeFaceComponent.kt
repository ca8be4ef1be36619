/*
 * Router service component that supplies a new TakeFacePackage to React Native, registered under
 * the module name TakeFaceComponent with a null bundle name; TAG holds the class name.
 */
package com.ft.sdk.dalu

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

class RnTakeFaceComponent : ExtendServiceComponent(), ReactBundleProtocol {

    override fun getReactPackage() : TakeFacePackage {
        return TakeFacePackage()
    }

    override fun bundleName(): String? {
        return null
    }

    override fun moduleName(): String {
        return "TakeFaceComponent"
    }

    companion object {
        val TAG:String= "RnTakeFaceComponent"
    }
}
