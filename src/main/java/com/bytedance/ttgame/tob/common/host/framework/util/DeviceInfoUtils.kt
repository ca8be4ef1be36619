/*
 * Gathers device facts: screen size from display metrics, a root guess from build tags and known
 * su paths, and process limits parsed from /proc/self. getThreadOOMInfo combines readStatus,
 * readMaxFdCount and a listing of /proc/self/fd, and uses -1 for any value it cannot read.
 */
package com.bytedance.ttgame.tob.common.host.framework.util

import android.content.Context
import android.os.Build
import java.io.File

object DeviceInfoUtils {

    /**
     * Any single existing path is enough for isRooted to return true.
     */
    private val SU_PATHS = arrayOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/sbin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/data/local/bin/su",
        "/data/local/xbin/su",
        "/su/bin/su"
    )

    class ScreenInfo(val width: Int, val height: Int)

    /**
     * 进程内存与句柄信息，取自 /proc/self；读取失败的项为 -1
     */
    class ThreadOOMInfo(
        private val vmPeak: Long,
        private val vmSize: Long,
        private val fdCount: Int,
        private val maxFdCount: Int,
        private val threadCount: Int
    ) {
        /** 虚拟内存峰值，kB */
        fun getVmPeak(): Long = vmPeak

        /** 当前虚拟内存，kB */
        fun getVmSize(): Long = vmSize

        fun getFdCount(): Int = fdCount

        fun getMaxFdCount(): Int = maxFdCount

        fun getThreadCount(): Int = threadCount
    }

    /**
     * 屏幕宽高（px），取自 context 的 DisplayMetrics
     */
    fun getScreenInfo(context: Context): ScreenInfo {
        val metrics = context.resources.displayMetrics
        return ScreenInfo(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * 系统为 test-keys 构建或存在 su 文件时视为已 root
     */
    fun isRooted(): Boolean {
        // A null TAGS does not equal true, so the check falls through to the file scan.
        if (Build.TAGS?.contains("test-keys") == true) {
            return true
        }
        return SU_PATHS.any {
            try {
                // A path that throws while being checked counts as absent, and the scan moves on.
                File(it).exists()
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Threads is a count; readStatus stores it as a Long, and it is narrowed to Int here.
     */
    fun getThreadOOMInfo(): ThreadOOMInfo {
        val status = readStatus()
        return ThreadOOMInfo(
            status["VmPeak"] ?: -1L,
            status["VmSize"] ?: -1L,
            File("/proc/self/fd").list()?.size ?: -1,
            readMaxFdCount(),
            (status["Threads"] ?: -1L).toInt()
        )
    }

    /**
     * 解析 /proc/self/status 中形如 "VmPeak:   123456 kB" 的行，取第一个数值
     */
    private fun readStatus(): Map<String, Long> {
        // A read failure returns what was gathered so far, so each missing key becomes -1 in
        // getThreadOOMInfo.
        val result = HashMap<String, Long>()
        try {
            for (line in File("/proc/self/status").readLines()) {
                val index = line.indexOf(':')
                if (index > 0) {
                    // For "VmPeak:   123456 kB", the text after the colon trims to "123456 kB" and
                    // splits on whitespace, giving 123456; the unit is dropped. Lines whose first
                    // token is not a number are skipped.
                    val value = line.substring(index + 1).trim().split(Regex("\\s+")).firstOrNull()?.toLongOrNull()
                    if (value != null) {
                        // The key is everything before the first colon, for example "Threads".
                        result[line.substring(0, index)] = value
                    }
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 取 /proc/self/limits 中 "Max open files" 的软限制
     */
    private fun readMaxFdCount(): Int {
        try {
            val line = File("/proc/self/limits").readLines().firstOrNull { it.startsWith("Max open files") }
            if (line != null) {
                // For "Max open files  32768  65536  files", the first number after the label,
                // 32768, is the soft limit. A non-numeric value such as unlimited gives -1.
                return line.substring("Max open files".length).trim().split(Regex("\\s+")).firstOrNull()?.toIntOrNull() ?: -1
            }
        } catch (e: Exception) {
        }
        return -1
    }
}
