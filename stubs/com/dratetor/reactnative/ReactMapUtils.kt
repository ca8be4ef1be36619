// Stand-in for the router host's ReadableMap readers: a value or a default when the key is missing or null.
package com.dratetor.reactnative

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType

object ReactMapUtils {
    /** The value as a String ("" when missing or null); numbers and booleans are written out. */
    @JvmStatic
    fun getMapStringValue(map: ReadableMap, key: String): String {
        if (!map.hasKey(key) || map.isNull(key)) return ""
        return when (map.getType(key)) {
            ReadableType.String -> map.getString(key) ?: ""
            ReadableType.Number -> map.getDouble(key).let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
            else -> map.toHashMap()[key].toString()
        }
    }

    /** The value as an Int (0 when missing, null or not a number). */
    @JvmStatic
    fun getMapIntValue(map: ReadableMap, key: String): Int {
        if (!map.hasKey(key) || map.isNull(key)) return 0
        return when (map.getType(key)) {
            ReadableType.Number -> map.getInt(key)
            ReadableType.String -> map.getString(key)?.toIntOrNull() ?: 0
            else -> 0
        }
    }

    /** The value as a Boolean (false when missing or null; "true"/"1" strings count as true). */
    @JvmStatic
    fun getMapBoolValue(map: ReadableMap, key: String): Boolean {
        if (!map.hasKey(key) || map.isNull(key)) return false
        return when (map.getType(key)) {
            ReadableType.Boolean -> map.getBoolean(key)
            ReadableType.Number -> map.getDouble(key) != 0.0
            ReadableType.String -> map.getString(key).let { it == "true" || it == "1" }
            else -> false
        }
    }
}
