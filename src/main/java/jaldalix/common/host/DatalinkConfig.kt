/*
 * Holds datalink settings parsed from the datalink_config settings entry.
 */
package jaldalix.common.host

import com.bytedance.ttgame.tob.common.host.framework.cache.SettingsJsonParser
import com.google.gson.annotations.SerializedName

/**
 * datalink 配置，从 settings 中解析
 */
class DatalinkConfig {

    /**
     * 请求切换超时时间列表
     */
    @SerializedName("request_switch_timeout_list")
    var requestSwitchTimeoutList: List<Long> = listOf(2000L, 4000L, 8000L)

    companion object {
        private const val SETTINGS_NAME = "datalink_config"

        // A null parse result falls back to a default instance whose timeout list is 2000, 4000
        // and 8000.
        fun load(): DatalinkConfig {
            return SettingsJsonParser.parse(DatalinkConfig::class.java, SETTINGS_NAME) ?: DatalinkConfig()
        }

    }
}
