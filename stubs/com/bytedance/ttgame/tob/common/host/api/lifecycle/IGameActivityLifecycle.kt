// Stand-in for the game SDK's game-activity lifecycle listener: every callback has an empty default.
package com.bytedance.ttgame.tob.common.host.api.lifecycle

import android.app.Activity
import android.content.Intent

interface IGameActivityLifecycle {
    fun onCreate(activity: Activity?) {}

    fun onStart(activity: Activity?) {}

    fun onRestart(activity: Activity?) {}

    fun onResume(activity: Activity?) {}

    fun onPause(activity: Activity?) {}

    fun onStop(activity: Activity?) {}

    fun onDestroy(activity: Activity?) {}

    fun onNewIntent(activity: Activity?, intent: Intent?) {}

    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {}
}
