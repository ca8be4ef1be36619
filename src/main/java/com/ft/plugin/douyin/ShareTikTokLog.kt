package com.ft.plugin.douyin

import com.dratetor.router.internal.Debugger

/**
 * Sends messages to Debugger.info behind a fixed tag, optionally marked as native or rn logic.
 */
object ShareTikTokLog {

    private const val TAG = "douyin share|"

    @JvmStatic
    fun nativeI(msg: String) {

        Debugger.info("${TAG}native logic|$msg")
    }

    @JvmStatic
    fun rnI(msg: String) {
        Debugger.info("${TAG}rn logic|$msg")
    }

    @JvmStatic
    fun i(msg: String) {
        Debugger.info("${TAG}$msg")
    }

}
