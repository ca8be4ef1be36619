// Stand-in for the push service's register config: what the game tells the push server about
// itself when the device's push token is registered.
package com.wysd.push

class RegisterConfig {
    var adCode: String? = null
    var appKey: String? = null
    var channel: String? = null
    var mac: String? = null
    var appTitle: String? = null
    var domain: String? = null
    var enterType: Int = 0
    var extraSign: String? = null
    var language: String? = null
    var version: String? = null
    var perEvnState: Boolean = false
    var registerCallback: RegisterCallback? = null
    var useHttps: String? = null
        private set

    fun setIsUseHttps(isUseHttps: String?) {
        useHttps = isUseHttps
    }
}
