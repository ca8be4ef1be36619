/*
 * Provides shared executors: a three-thread pool for download IO, one thread for listener work run
 * in submission order, and a main-looper executor.
 */
package com.bytedance.ttgame.tob.common.host.framework.download.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object DownloaderExecutors {

    val downloadIO: ExecutorService = Executors.newFixedThreadPool(3)

    val listenerThread: ExecutorService = Executors.newSingleThreadExecutor()

    val mainThread: Executor = object : Executor {

        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable?) {
            // A null command is dropped instead of posted.
            command?.let { mainThreadHandler.post(it) }
        }
    }
}
