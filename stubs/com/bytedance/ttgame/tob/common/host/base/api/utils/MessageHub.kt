// Stand-in for the game SDK's in-process message bus: listeners register for a message name and
// receive every message posted under it, on the posting thread, in registration order.
package com.bytedance.ttgame.tob.common.host.base.api.utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object MessageHub {

    fun interface Listener {
        fun onMessage(name: String, data: Any?)
    }

    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<Listener>>()

    fun register(name: String, listener: Listener) {
        listeners.getOrPut(name) { CopyOnWriteArrayList() }.addIfAbsent(listener)
    }

    fun unregister(name: String, listener: Listener) {
        listeners[name]?.remove(listener)
    }

    fun postMessage(name: String, data: Any?) {
        listeners[name]?.forEach { it.onMessage(name, data) }
    }
}
