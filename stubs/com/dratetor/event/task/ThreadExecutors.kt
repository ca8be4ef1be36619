// Stand-in for the router host's ThreadExecutors: runs work on the thread its token names. BACKGROUND work
// runs in order on one background thread.
package com.dratetor.event.task

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object ThreadExecutors {
    private val background = Executors.newSingleThreadExecutor { r ->
        Thread(r, "router-background").apply { isDaemon = true }
    }

    /** UI work already on the main thread runs at once, otherwise it is posted to the main looper. */
    @JvmStatic
    fun run(runnable: ExecRunnable, token: ThreadToken) {
        when (token) {
            ThreadToken.DEFAULT -> runnable.execute()
            ThreadToken.UI -> if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.execute()
            } else {
                Handler(Looper.getMainLooper()).post(runnable)
            }
            ThreadToken.BACKGROUND -> background.execute(runnable)
        }
    }
}
