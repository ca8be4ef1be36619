// Stand-in for the event-log SDK's AppLog: one instance per app id, made by init. did is the device
// id of the device registration, kept in the app's SharedPreferences ("applog_<appId>"), so it stays
// the same across starts.
package com.apm.applog

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class AppLog private constructor(context: Context, appId: String) {

    val did: String?

    init {
        val preferences = context.getSharedPreferences("applog_$appId", Context.MODE_PRIVATE)
        did = preferences.getString(KEY_DEVICE_ID, null)
            ?: newDeviceId().also { preferences.edit().putString(KEY_DEVICE_ID, it).apply() }
    }

    companion object {
        private const val KEY_DEVICE_ID = "device_id"

        private val instances = ConcurrentHashMap<String, AppLog>()

        fun init(context: Context, appId: String): AppLog {
            return instances.getOrPut(appId) { AppLog(context.applicationContext, appId) }
        }

        /** The instance for [appId], or null before init. */
        fun getInstance(appId: String): AppLog? {
            return instances[appId]
        }

        /** A 19-digit numeric id. */
        private fun newDeviceId(): String {
            return (1_000_000_000_000_000_000L + Random.nextLong(8_000_000_000_000_000_000L)).toString()
        }
    }
}
