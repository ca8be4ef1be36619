// Stand-in for the game SDK's init configuration: the package channel given through the Builder, and
// the switches the SDK's core data reads (debug mode, module version check, privacy consent).
package com.bytedance.ttgame.tob.common.host.api.config

class InitConfig private constructor(val packageChannel: String) {

    /** Debug mode: the debug level is 2 without reading the debug file. */
    val debugMode: Boolean = false

    /** Skips the check that every component has the host's version. */
    var skipModuleVersionCheck: Boolean = false

    /** The user has agreed to the privacy policy. */
    var privacyAgreed: Boolean = false

    class Builder {
        private var packageChannel: String = ""

        fun packageChannel(packageChannel: String): Builder {
            this.packageChannel = packageChannel
            return this
        }

        fun build(): InitConfig {
            return InitConfig(packageChannel)
        }
    }
}
