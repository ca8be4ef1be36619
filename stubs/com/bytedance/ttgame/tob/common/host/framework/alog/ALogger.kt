// Stand-in for the game SDK framework's logger: writes to android.util.Log.
package com.bytedance.ttgame.tob.common.host.framework.alog

import android.util.Log

object ALogger {

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String, tr: Throwable? = null) {
        Log.i(tag, msg, tr)
    }

    fun w(tag: String, msg: String, tr: Throwable?) {
        Log.w(tag, msg, tr)
    }
}
