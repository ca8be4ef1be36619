package com.ft.plugin

import android.content.Context
import com.dratetor.router.pool.ProxyPool

/**
 * String values kept in the app's SharedPreferences file "TSRNUserDefaults".
 */
object UserDefaultsSpUtils {

    private const val SP_NAME = "TSRNUserDefaults"

    private val sp
        get() = ProxyPool.getInstance().context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /** Returns "" when the key holds nothing. */
    fun getString(key: String): String {
        return sp.getString(key, "") ?: ""
    }

    fun setString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }
}
