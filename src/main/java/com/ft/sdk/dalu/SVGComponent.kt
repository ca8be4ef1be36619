/*
 * Plain ServiceComponent that hands a new SvgPackage to the router on each call, under the module
 * name SvgComponent and with no bundle name.
 */
package com.ft.sdk.dalu

import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.horcrux.svg.SvgPackage

class SVGComponent : ServiceComponent(),ReactBundleProtocol {

    override fun moduleName(): String {
        return "SvgComponent"
    }

    override fun getReactPackage() : SvgPackage {
        return SvgPackage()
    }

    override fun bundleName(): String? {
        return null
    }
}
