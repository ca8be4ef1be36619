// Stand-in for the game SDK framework's settings cache: settings are kept as JSON by name in the
// app's SharedPreferences ("osdk_settings_cache"); parse turns one into the given class with Gson,
// or gives null when it is absent or not valid JSON for that class.
package com.bytedance.ttgame.tob.common.host.framework.cache

import android.content.Context
import com.bytedance.ttgame.tob.common.host.framework.FrameworkInit
import com.google.gson.Gson

object SettingsJsonParser {

    private const val SP_NAME = "osdk_settings_cache"

    private val gson = Gson()

    private fun preferences() =
        FrameworkInit.app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * Stores the settings JSON fetched for [name].
     */
    fun update(name: String, json: String) {
        preferences().edit().putString(name, json).apply()
    }

    fun <T> parse(clazz: Class<T>, name: String): T? {
        val json = preferences().getString(name, null) ?: return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }
}
