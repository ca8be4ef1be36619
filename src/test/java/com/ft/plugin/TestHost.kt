package com.ft.plugin

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.dratetor.reactnative.ReactHelper
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.initComponent
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextWrapper

/**
 * Plays the host program in tests, as example/ does: a fresh router with the application and the
 * React helper registered, and the JavaScript side read from the events sent to it.
 */
object TestHost {
    lateinit var react: ReactApplicationContext

    fun start(): ReactApplicationContext {
        val app = RuntimeEnvironment.getApplication()
        ComponentPool.getInstance().clear()
        ProxyPool.getInstance().application = app
        react = ReactApplicationContext(app)
        initComponent(ReactHelper(ReactInstanceManager(react)), 0, "ReactHelper")
        return react
    }

    fun events(): List<CatalystInstance.SentEvent> = react.catalystInstance.sentEvents

    /** Plays a partner app: waits for the request the project sent (some leave from a worker thread). */
    fun awaitStarted(context: Context): Intent {
        var sent: Intent? = null
        idleUntil { Shadow.extract<ShadowContextWrapper>(context).nextStartedActivity?.also { sent = it } != null }
        return sent ?: throw AssertionError("nothing was sent to the partner app")
    }

    /** Serves the main looper until [done] holds, for answers that come from worker threads; 5 s at most. */
    fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }
}

/** A promise that keeps what the module answered. */
class RecordingPromise : Promise {
    var resolved: Any? = null
    var rejectCode: String? = null
    var rejectMessage: String? = null
    var rejectMap: WritableMap? = null
    var settled = false

    override fun resolve(value: Any?) {
        resolved = value
        settled = true
    }

    override fun reject(code: String?, message: String?) {
        rejectCode = code
        rejectMessage = message
        settled = true
    }

    override fun reject(code: String?, map: WritableMap?) {
        rejectCode = code
        rejectMap = map
        settled = true
    }

    override fun reject(code: String?, message: String?, throwable: Throwable?, map: WritableMap?) {
        rejectCode = code
        rejectMessage = message
        rejectMap = map
        settled = true
    }
}
