// Stand-in for the maker's data collection tools: each collected event is logged as
// "<kind>|<field>|<field>|...".
package com.zaltador.collect.tools

import android.content.Context
import android.util.Log

class AcquisitionTools private constructor() {

    fun collectAccountRegisterAndLoginClickEvent(context: Context, pageId: String, buttonId: String, extra: String) {
        record("accountClick", pageId, buttonId, extra)
    }

    fun collectRechargeBehavior(context: Context, type: String, step: String, extra: String) {
        record("recharge", type, step, extra)
    }

    private fun record(vararg fields: String) {
        Log.d("AcquisitionTools", fields.joinToString("|"))
    }

    companion object {
        private val instance = AcquisitionTools()

        fun getInstance(): AcquisitionTools = instance
    }
}
