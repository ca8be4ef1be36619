// Stand-in for the maker's data collection tools: each collected event is logged and kept, in
// order, in `events` as "<kind>|<field>|<field>|...".
package com.zaltador.collect.tools

import android.content.Context
import android.util.Log
import java.util.Collections

class AcquisitionTools private constructor() {

    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    fun collectAccountRegisterAndLoginClickEvent(context: Context, pageId: String, buttonId: String, extra: String) {
        record("accountClick", pageId, buttonId, extra)
    }

    fun collectRechargeBehavior(context: Context, type: String, step: String, extra: String) {
        record("recharge", type, step, extra)
    }

    private fun record(vararg fields: String) {
        val event = fields.joinToString("|")
        Log.d("AcquisitionTools", event)
        events.add(event)
    }

    companion object {
        private val instance = AcquisitionTools()

        @JvmStatic
        fun getInstance(): AcquisitionTools = instance
    }
}
