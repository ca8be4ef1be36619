// Stand-in for the maker's sdcard string cache: a DiskLruCache (com.jakewharton:disklrucache) opened
// on first use in <app external files dir>/ft_disk_cache, the keys hashed to valid cache keys.
package com.ft.disklrucache

import com.dratetor.router.pool.ProxyPool
import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.security.MessageDigest

object DiskLruCacheUtils {

    const val CACHE_DIR = "ft_disk_cache"

    private val cache: DiskLruCache by lazy {
        val context = ProxyPool.getInstance().context
        DiskLruCache.open(File(context.getExternalFilesDir(null), CACHE_DIR), 1, 1, 10L * 1024 * 1024)
    }

    /** The value stored under key, or "" when there is none. */
    @JvmStatic
    fun getString(key: String): String {
        return cache.get(hashKey(key))?.use { it.getString(0) } ?: ""
    }

    @JvmStatic
    fun setString(key: String, value: String) {
        val editor = cache.edit(hashKey(key)) ?: return
        editor.set(0, value)
        editor.commit()
        cache.flush()
    }

    private fun hashKey(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
}
