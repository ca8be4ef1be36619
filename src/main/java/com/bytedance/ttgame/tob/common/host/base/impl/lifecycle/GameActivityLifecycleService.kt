/*
 * Fans out Activity lifecycle callbacks to registered IGameActivityLifecycle listeners, and
 * buffers events that arrive before onPrepareReady so that listeners registered later can replay
 * them. Each callback wraps a non-null activity in a LifecycleEvent and hands it to
 * onActivityLifecycle, which caches it while preparation is pending and dispatches it to the
 * current listeners. The cache and the listener list live in the companion object and are shared
 * by every instance. onPrepareReady clears the cache and ends caching, so listeners registered
 * afterwards get no replay.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.lifecycle

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.bytedance.ttgame.tob.common.host.api.lifecycle.IGameActivityLifecycle
import com.bytedance.ttgame.tob.common.host.api.lifecycle.IGameActivityLifecycleService
import com.bytedance.ttgame.tob.common.host.base.api.service.AbsLifecycleService

import jaldalix.common.host.ActivityResultEvent
import jaldalix.common.host.LifecycleEvent
import jaldalix.common.host.LifecycleEventType
import jaldalix.common.host.NewIntentEvent

class GameActivityLifecycleService : AbsLifecycleService(), IGameActivityLifecycleService {

    companion object {
        /**
         * Events received before onPrepareReady, in arrival order.
         */
        @JvmField
        val lifecycleList = mutableListOf<LifecycleEvent>()

        /**
         * Listeners in registration order, which is also the order in which they are dispatched
         * to.
         */
        @JvmField
        val lifecycleListenerList = mutableListOf<IGameActivityLifecycle>()

        /**
         * A listener already in the list is ignored, so it is neither added twice nor replayed
         * again. A new listener gets every cached event immediately; e.g. one registered after
         * ON_CREATE and ON_START, but before preparation, receives onCreate then onStart.
         */
        fun registerGameActivityLifecycle(lifecycleListener: IGameActivityLifecycle) {
            if (!lifecycleListenerList.contains(lifecycleListener)) {
                lifecycleListenerList.add(lifecycleListener)
                // 拉取缓存
                for (event in lifecycleList) {
                    dispatchEvent(event, lifecycleListener)
                }
            }
        }

        fun unregisterGameActivityLifecycle(lifecycleListener: IGameActivityLifecycle) {
            lifecycleListenerList.remove(lifecycleListener)
        }

        /**
         * runCatching swallows an exception from a listener, so one failing listener does not stop
         * the loops that dispatch to the others.
         */
        fun dispatchEvent(event: LifecycleEvent, lifecycle: IGameActivityLifecycle) {
            runCatching {
                when (event.type) {
                    LifecycleEventType.ON_CREATE -> lifecycle.onCreate(event.activity)
                    LifecycleEventType.ON_START -> lifecycle.onStart(event.activity)
                    LifecycleEventType.ON_RESTART -> lifecycle.onRestart(event.activity)
                    LifecycleEventType.ON_RESUME -> lifecycle.onResume(event.activity)
                    LifecycleEventType.ON_PAUSE -> lifecycle.onPause(event.activity)
                    LifecycleEventType.ON_STOP -> lifecycle.onStop(event.activity)
                    LifecycleEventType.ON_DESTROY -> lifecycle.onDestroy(event.activity)
                    // ON_NEW_INTENT and ON_ACTIVITY_RESULT are delivered only when the event is
                    // the subtype carrying the intent or result fields; otherwise nothing is
                    // called.
                    LifecycleEventType.ON_NEW_INTENT -> if (event is NewIntentEvent) lifecycle.onNewIntent(
                        event.activity, event.intent
                    )
                    LifecycleEventType.ON_ACTIVITY_RESULT -> if (event is ActivityResultEvent) lifecycle.onActivityResult(
                        event.activity, event.requestCode, event.resultCode, event.data
                    )
                    else -> {}
                }
            }
        }
    }
    /**
     * Set only by onPrepareReady and never reset here; while it is false, events are cached.
     */
    private var prepareReady = false

    override fun onPrepareReady(context: Context) {
        super.onPrepareReady(context)
        prepareReady = true
        // Once preparation is ready, the buffered history is dropped and later registrations start
        // empty.
        lifecycleList.clear()
    }

    override fun onCreate(activity: Activity?) {
        // A null activity is dropped here and in every other callback, so nothing is cached or
        // dispatched for it.
        activity?.let { onActivityLifecycle(LifecycleEvent(LifecycleEventType.ON_CREATE, it)) }
    }

    override fun onStart(activity: Activity?) {
        activity?.let { onActivityLifecycle(LifecycleEvent(LifecycleEventType.ON_START, it)) }
    }

    override fun onRestart(activity: Activity?) {
        activity?.let { onActivityLifecycle(LifecycleEvent(LifecycleEventType.ON_RESTART, it)) }
    }

    override fun onResume(activity: Activity?) {
        activity?.let { onActivityLifecycle(LifecycleEvent(LifecycleEventType.ON_RESUME, it)) }
    }

    override fun onPause(activity: Activity?) {
        activity?.let { onActivityLifecycle(LifecycleEvent(LifecycleEventType.ON_PAUSE, it)) }
    }

    override fun onStop(activity: Activity?) {
        activity?.let { onActivityLifecycle(LifecycleEvent(LifecycleEventType.ON_STOP, it)) }
    }

    override fun onDestroy(activity: Activity?) {
        activity?.let { onActivityLifecycle(LifecycleEvent(LifecycleEventType.ON_DESTROY, it)) }
    }

    override fun onNewIntent(activity: Activity?, intent: Intent?) {
        activity?.let { onActivityLifecycle(NewIntentEvent(it, intent)) }
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        activity?.let {
            onActivityLifecycle(
                ActivityResultEvent(
                    it,
                    requestCode,
                    resultCode,
                    data
                )
            )
        }
    }

    private fun onActivityLifecycle(event: LifecycleEvent) {
        // Caching does not replace dispatch: the event is both stored and delivered to the
        // listeners present now.
        if (!prepareReady) {
            lifecycleList.add(event)
        }
        lifecycleListenerList.forEach { dispatchEvent(event, it) }
    }

}
