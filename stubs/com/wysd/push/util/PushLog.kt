// Stand-in for the push service's logger: writes to the Android log under the tag "PushLog".
package com.wysd.push.util

import android.util.Log

object PushLog {
    private const val TAG = "PushLog"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
