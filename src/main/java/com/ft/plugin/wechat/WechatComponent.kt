/*
 * Router service component that exposes the WeChat React Native package under the module name
 * WechatComponent, with a null bundle name.
 */
package com.ft.plugin.wechat

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

class WechatComponent : ExtendServiceComponent(), ReactBundleProtocol {

    override fun moduleName(): String {
        return "WechatComponent"
    }

    override fun getReactPackage() : Any {
        return WechatPackage()
    }

    override fun bundleName(): String? {
        return null
    }
}
