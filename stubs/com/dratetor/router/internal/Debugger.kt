// Stand-in for the router host's logger: writes to android.util.Log.
package com.dratetor.router.internal

import android.util.Log

object Debugger {
    private const val TAG = "Router"

    @JvmStatic
    @JvmOverloads
    fun info(msg: String, tag: String = TAG) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun debug(msg: String, tag: String = TAG) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun error(msg: String, tag: String = TAG) {
        Log.e(tag, msg)
    }
}
