// Stand-in for the game SDK framework's executors: mainThread() runs work on the main looper.
package com.bytedance.ttgame.tob.common.host.framework.network

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class AppExecutors private constructor() {

    private val mainThread = object : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    fun mainThread(): Executor = mainThread

    companion object {
        private val sInstance by lazy { AppExecutors() }

        fun getInstance(): AppExecutors = sInstance
    }
}
