// Stand-in for the router host's preferences tool: strings kept in the host's SharedPreferences.
package com.dratetor.router.tool

import android.content.Context

class SpTool(context: Context) {
    private val sp = context.getSharedPreferences("router_sp", Context.MODE_PRIVATE)

    fun setString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = sp.getString(key, null)
}
