// Stand-in for the game SDK's init callback: success, or a failure code and message.
package com.bytedance.ttgame.tob.common.host.api.callback

interface InitCallback {
    fun onSuccess()

    fun onFailed(code: Int, message: String?)
}
