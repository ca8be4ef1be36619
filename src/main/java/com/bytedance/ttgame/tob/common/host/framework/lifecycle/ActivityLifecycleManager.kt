/*
 * Tracks the app's activities by lifecycle stage and forwards each lifecycle event to registered
 * listeners. A lazily built singleton registers one Callbacks instance with the application. Each
 * callback first updates the created, started or resumed list, then notifies listeners, then logs.
 * The lists keep the order in which activities entered a stage, so last elements are the most
 * recent, and the getters derive top activities from them. Copy-on-write collections let listeners
 * be added or removed while events are being dispatched.
 */
package com.bytedance.ttgame.tob.common.host.framework.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process
import com.bytedance.ttgame.tob.common.host.framework.FrameworkInit
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.util.MainThreadUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

internal class ActivityLifecycleManager private constructor(app: Application) {

    companion object {

        private const val TAG = "ActivityLifecycleManager"

        @Volatile
        private var sInstance: ActivityLifecycleManager? = null

        /**
         * Double-checked locking on the class, with a volatile field, builds the instance once;
         * the first call takes the application from FrameworkInit.app.
         */
        @JvmStatic
        fun getInstance(): ActivityLifecycleManager {
            if (sInstance == null){
                synchronized(ActivityLifecycleManager::class.java) {
                    if (sInstance == null) {
                        sInstance = ActivityLifecycleManager(FrameworkInit.app)
                    }
                }
            }
            return sInstance!!
        }

    }

    init {
        app.registerActivityLifecycleCallbacks(Callbacks())
    }

    /**
     * A set, so registering the same listener twice still delivers each event to it once.
     */
    private val mListeners: MutableSet<Application.ActivityLifecycleCallbacks> = CopyOnWriteArraySet()

    private val mCreatedActivities: MutableList<Activity> = CopyOnWriteArrayList()
    private val mStartedActivities: MutableList<Activity> = CopyOnWriteArrayList()
    private val mResumedActivities: MutableList<Activity> = CopyOnWriteArrayList()

    fun register(listener: Application.ActivityLifecycleCallbacks) {
        mListeners.add(listener)
    }

    fun unregister(listener: Application.ActivityLifecycleCallbacks) {
        mListeners.remove(listener)
    }

    /**
     * Finishes every created activity, then kills this process.
     */
    fun exitApp() {
        for (activity in mCreatedActivities) {
            activity.finish()
        }
        Process.killProcess(Process.myPid())
    }

    /**
     * Defers exitApp by delay, 300 by default, through MainThreadUtils.
     */
    fun exitAppDelay(delay: Long = 300) {
        MainThreadUtils.postOnUiThreadDelay(delay) {
            exitApp()
        }
    }

    val topActivity: Activity?
        get() = mCreatedActivities.lastOrNull()


    val firstShowingActivity: Activity?
        get() = mStartedActivities.lastOrNull()

    val topResumedActivity: Activity?
        get() = mResumedActivities.lastOrNull()

    /**
     * Prefers the latest resumed activity, then the latest started, then the latest created; null
     * when all three lists are empty.
     */
    val topActivityBackup: Activity?
        get() = topResumedActivity ?: (firstShowingActivity ?: topActivity)

    /**
     * Unlike the getters above, this takes the earliest entry in each list that is neither
     * finishing nor destroyed, checking resumed, then started, then created.
     */
    val topNotFinishActivity: Activity?
        get() = mResumedActivities.firstOrNull {
            !it.isFinishing && !it.isDestroyed
        } ?: (mStartedActivities.firstOrNull {
            !it.isFinishing && !it.isDestroyed
        } ?: mCreatedActivities.firstOrNull {
            !it.isFinishing && !it.isDestroyed
        })

    inner class Callbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            mCreatedActivities.add(activity)
            for (callbacks in mListeners) {
                callbacks.onActivityCreated(activity, savedInstanceState)
            }
            ALogger.d(TAG, "onActivityCreated $activity")
        }

        override fun onActivityStarted(activity: Activity) {
            mStartedActivities.add(activity)
            for (callbacks in mListeners) {
                callbacks.onActivityStarted(activity)
            }
            ALogger.d(TAG, "onActivityStarted $activity")
        }

        override fun onActivityResumed(activity: Activity) {
            mResumedActivities.add(activity)
            for (callbacks in mListeners) {
                callbacks.onActivityResumed(activity)
            }
            ALogger.d(TAG, "onActivityResumed $activity")
        }

        override fun onActivityPaused(activity: Activity) {
            // Removal mirrors the add in onActivityResumed, so a paused activity drops out of
            // topResumedActivity.
            mResumedActivities.remove(activity)
            for (callbacks in mListeners) {
                callbacks.onActivityPaused(activity)
            }
            ALogger.d(TAG, "onActivityPaused $activity")
        }

        override fun onActivityStopped(activity: Activity) {
            mStartedActivities.remove(activity)
            for (callbacks in mListeners) {
                callbacks.onActivityStopped(activity)
            }
            ALogger.d(TAG, "onActivityStopped $activity")
        }

        // Removing on destroy keeps destroyed activities out of exitApp and the top getters.
        override fun onActivityDestroyed(activity: Activity) {
            mCreatedActivities.remove(activity)
            for (callbacks in mListeners) {
                callbacks.onActivityDestroyed(activity)
            }
            ALogger.d(TAG, "onActivityDestroyed $activity")
        }

        // No list changes here; the event is only forwarded.
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            for (callbacks in mListeners) {
                callbacks.onActivitySaveInstanceState(activity, outState)
            }
        }

    }

}
