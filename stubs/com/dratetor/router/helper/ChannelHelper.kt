// Stand-in for the router host's channel helper: reports account events to the registered channel component.
package com.dratetor.router.helper

import com.dratetor.router.pool.ComponentPool

object ChannelHelper {
    @JvmStatic
    fun sdkLogoutFinish() {
        ComponentPool.getInstance().channelComponent?.sdkLogoutFinish()
    }
}
