// Stand-in for the QQ open SDK's constants: login parameter keys, the request codes of the
// activities started in QQ, and the keys of QQ's answer Intent.
package com.tencent.connect.common

object Constants {
    const val KEY_SCOPE = "scope"
    const val KEY_QRCODE = "qrcode"
    const val KEY_ENABLE_SHOW_DOWNLOAD_URL = "enable_show_download_url"

    const val REQUEST_LOGIN = 11001
    const val REQUEST_QQ_SHARE = 11002
    const val REQUEST_QZONE_SHARE = 11003

    /** Answer extras: the JSON text of a completed request, or an error's code, message and detail. */
    const val KEY_RESPONSE = "qq_response"
    const val KEY_ERROR_CODE = "qq_error_code"
    const val KEY_ERROR_MSG = "qq_error_msg"
    const val KEY_ERROR_DETAIL = "qq_error_detail"
}
