/*
 * Registers the QR-scan React package with the router as an OverseasAdServiceComponent that has no
 * bundle name and builds a new TSRNQrCodeScanPackage on each getReactPackage call.
 */
package com.ft.plugin

import com.dratetor.router.component.OverseasAdServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

class TSRNQrCodeScanComponent : OverseasAdServiceComponent(),ReactBundleProtocol {
    override  fun moduleName(): String {
        return "TSRNQrCodeScanComponent"
    }

    override fun bundleName(): String? {
        return null
    }

    override fun getReactPackage(): TSRNQrCodeScanPackage {
        return TSRNQrCodeScanPackage()
    }

}
