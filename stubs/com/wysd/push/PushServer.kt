// Stand-in for the push server: an in-process recorder of what PushHelper sends it, in order.
package com.wysd.push

import java.util.Collections

object PushServer {
    /** One request to the server: its kind ("register", "remove", "arrive", "click") and fields. */
    class Report(val kind: String, val fields: Map<String, Any?>) {
        override fun toString() = "$kind $fields"
    }

    private val received = Collections.synchronizedList(ArrayList<Report>())

    val reports: List<Report>
        get() = synchronized(received) { received.toList() }

    fun receive(kind: String, fields: Map<String, Any?>) {
        received.add(Report(kind, fields))
    }

    fun clear() {
        received.clear()
    }
}
