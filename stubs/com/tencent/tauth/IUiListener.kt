// Stand-in for the QQ open SDK's answer listener of login and share requests.
package com.tencent.tauth

interface IUiListener {
    fun onComplete(response: Any?)

    fun onError(error: UiError?)

    fun onCancel()

    fun onWarning(code: Int)
}
