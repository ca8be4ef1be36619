// Stand-in for the router host's event manager: keeps the push token handed to the proxy.
package com.dratetor.router.internal

class EventManage private constructor() {
    /** The last push token registered, or null. */
    @Volatile
    var pushToken: String? = null
        private set

    fun registerPush(token: String) {
        Debugger.info("EventManage registerPush token=$token")
        pushToken = token
    }

    companion object {
        private val instance = EventManage()

        fun getInstance(): EventManage = instance
    }
}
