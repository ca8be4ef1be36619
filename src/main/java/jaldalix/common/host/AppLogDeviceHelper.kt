/*
 * Holds process-wide device and debug helpers for the host. getDebugLevel works the level out once
 * and caches it: the config's debug mode gives 2, otherwise the first line of a file in the
 * external files dir is used if it lies in 2..7, and anything else caches -1. isDebugEnabled
 * builds on that level plus the local-test flag. initDeviceHeader copies the AppLog device id into
 * a header map for IAppLogService and marks itself done once a non-empty id has been handed over.
 */
package jaldalix.common.host

import android.content.Context

import com.apm.applog.AppLog
import com.bytedance.common.utility.io.IOUtils
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.framework.util.AppInfoUtil
import com.bytedance.ttgame.tob.common.host.framework.util.StringUtil
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

object AppLogDeviceHelper {
    /**
     * Any value other than -2 is final for the process, so changes to the config or the file later
     * have no effect.
     */
    private var debugLevel = UNSET_LEVEL // -2：未设置，-1：获取失败，其他：debug 级别值
    private const val UNSET_LEVEL = -2
    private const val FAILED_LEVEL = -1
    private const val DID_HEADER_KEY = "apm_insight_did"

    fun getRunMode(context: Context): String {
        // 本地调试模式
        return if (AppInfoUtil.isLocalTest(context)) {
            "local_test"
        } else "osdk"
    }

    fun isDebugEnabled(context: Context): Boolean {
        // A cached -1 means disabled unless local test is on; any level from 2 to 7 enables debug.
        return getDebugLevel(context) >= 0 || AppInfoUtil.isLocalTest(context)
    }

    fun getDebugLevel(context: Context): Int {
        if (debugLevel != UNSET_LEVEL) {
            return debugLevel
        }

        // Debug mode in the config takes priority over the file and fixes the level at 2.
        if (CommonCoreData.getInstance().config.debugMode) {
            debugLevel = 2
            return debugLevel
        }

        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null

        try {
            val externalFilesDir = context.getExternalFilesDir(null)
            // The file lives in external files dir as "jaldalix_debug" plus fileSuffix. Its first
            // line holds the level, so "5" gives 5.
            val file = File(
                externalFilesDir,
                "jaldalix_debug" + DebugSettings.getInstance().debugConfig.fileSuffix
            )
            if (file.isFile && file.exists()) {
                inputStreamReader = InputStreamReader(FileInputStream(file))
                bufferedReader = BufferedReader(inputStreamReader)
                val level = bufferedReader.readLine()
                // An empty file or a non-numeric first line throws here; the catch below turns
                // that into -1.
                val parsedLevel = level.toInt()
                // A value outside the range, such as "1" or "8", is ignored and also ends at -1
                // rather than being kept.
                if (parsedLevel in 2..7) {
                    debugLevel = parsedLevel
                    return debugLevel
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            IOUtils.close(inputStreamReader)
            IOUtils.close(bufferedReader)
        }

        // Reached when the file is missing, the value is out of range, or reading failed; caching
        // -1 stops the file from being read again.
        debugLevel = FAILED_LEVEL
        return debugLevel
    }

    /**
     * Stays false until a device id is actually handed over, so each earlier call tries again.
     */
    private var headerInitialized = AtomicBoolean(false)

    /**
     * 获取 device_id, 并放到 NetworkHeader 中，以便后续传递给 apminsight
     */
    internal fun initDeviceHeader() {
        if (!headerInitialized.get()) {
            AppLog.getInstance("YOUR_APPLOG_APP_ID")?.did?.also {
                // A null or empty id leaves the flag false, so a later call can retry once AppLog
                // has an id.
                if (!StringUtil.isNullOrEmpty(it)) {
                    val headers: MutableMap<String, Any> = HashMap()
                    headers[DID_HEADER_KEY] = it
                    val appLogService: IAppLogService? =
                        ServiceManager.getService(IAppLogService::class.java)
                    appLogService?.setHeaderInfo(headers)
                    headerInitialized.set(true)
                }
            }
        }
    }

    fun getDeviceId(): String {
        // Returns an empty string when there is no AppLog instance or it has no device id yet.
        return AppLog.getInstance("YOUR_APPLOG_APP_ID")?.did ?: ""
    }
}
