/*
 * Runs blocks on the main thread through one lazily created main-looper Handler: at once when
 * already on that thread, otherwise by posting.
 */
package com.bytedance.ttgame.tob.common.host.framework.util

import android.os.Handler
import android.os.Looper

object MainThreadUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * 已在主线程时立即执行，否则投递到主线程
     */
    fun runOnUiThread(block: () -> Unit) {
        if (isMainThread()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    fun postOnUiThreadDelay(delay: Long, block: () -> Unit) {
        // Always posts, even when called from the main thread; delay is in milliseconds.
        mainHandler.postDelayed(block, delay)
    }
}
