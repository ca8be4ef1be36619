/*
 * A process-wide debug settings object whose nested config supplies the suffix for the debug file
 * name.
 */
package jaldalix.common.host

/**
 * 调试设置
 */
class DebugSettings private constructor() {

    val debugConfig = DebugConfig()

    class DebugConfig {
        /**
         * 调试文件名后缀，调试级别文件为 "jaldalix_debug" + fileSuffix
         */
        val fileSuffix: String = ""
    }

    companion object {
        /**
         * by lazy builds the single instance on the first getInstance call, with synchronized
         * initialization by default.
         */
        private val sInstance by lazy { DebugSettings() }

        fun getInstance(): DebugSettings = sInstance
    }
}
