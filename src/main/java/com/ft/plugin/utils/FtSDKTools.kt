package com.ft.plugin.utils

/**
 * Process-wide markers of the WeChat H5 payment in progress, shared by the payment screens.
 */
class FtSDKTools private constructor() {

    /** The `weixin://wap/pay?` link already handed to WeChat; empty until WeChat is opened. */
    var firstCallWechat: String = ""

    /** True while WeChat, opened from the H5 payment page, has not returned yet. */
    var isLoadH5Activity: Boolean = false

    /** True until the H5 payment url has been visited for the current payment. */
    var firstVisitWXH5PayUrl: Boolean = true

    companion object {
        private val instance = FtSDKTools()

        fun getInstance(): FtSDKTools {
            return instance
        }
    }
}
