/*
 * Helpers for the downloader: build and create the save directory, name temporary files, derive an
 * id from url, save path and file name, and close streams quietly.
 */
package com.bytedance.ttgame.tob.common.host.framework.download.utils

import android.content.Context
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderInfo
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderInitConfig
import java.io.Closeable
import java.io.File

internal object DownloaderUtils {

    private const val TAG = "DownloaderUtils"

    private const val TEMP_SUFFIX = ".otmp"

    private const val DEFAULT_PATH = "osdk_download/default"

    /**
     * One trailing slash is cut, so "a/b/" and "a/b" give the same absolute path; a blank path
     * falls back to a subfolder of the app's external files directory, or to an empty string when
     * that directory is unavailable.
     */
    fun adaptSavePath(context: Context, savePath: String): String {
        return if (savePath.isNotBlank()) {
            if (savePath.endsWith("/")) {
                val realPath = savePath.substring(0, savePath.length - 1)
                mkdirAndGetPath(File(realPath))
            } else {
                mkdirAndGetPath(File(savePath))
            }
        } else {
            mkdirAndGetPath(context.getExternalFilesDir(DEFAULT_PATH) ?: return "")
        }
    }

    /**
     * The absolute path is returned even if creating the directory fails; such errors are only
     * logged.
     */
    private fun mkdirAndGetPath(dest: File): String {
        try {
            if (!dest.exists()) {
                dest.mkdirs()
            }
        } catch (e: Exception) {
            ALogger.i(TAG, "mkdir error", e)
        }
        return dest.absolutePath
    }

    fun adaptTempFileName(fileName: String): String {
        return fileName + TEMP_SUFFIX
    }

    fun genDownloaderId(initConfig: DownloaderInitConfig): String {
        return genDownloaderId(initConfig.url, initConfig.savePath, initConfig.fileName)
    }

    fun genDownloaderId(info: DownloaderInfo): String {
        return genDownloaderId(info.url, info.savePath, info.fileName)
    }

    /**
     * Joins the parts with '#', e.g. url "u", path "p" and name "f" give "u#p#f", so identical
     * triples share an id.
     */
    fun genDownloaderId(url: String, savePath: String, fileName: String): String {
        return "$url#$savePath#$fileName"
    }

    fun closeSafely(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Throwable) {}
    }

}
