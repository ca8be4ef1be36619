package com.ft.plugin

import com.ft.disklrucache.DiskLruCacheUtils

/**
 * String values that must outlive a reinstall: kept in SharedPreferences and in the sdcard cache.
 */
object PersistenceUtils {

    fun setString(key: String, value: String) {
        UserDefaultsSpUtils.setString(key, value)
        DiskLruCacheUtils.setString(key, value)
    }
}
