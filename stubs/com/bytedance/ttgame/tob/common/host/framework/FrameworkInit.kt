// Stand-in for the game SDK framework's init holder: keeps the Application the framework works in and
// starts the framework's activity tracker on it.
package com.bytedance.ttgame.tob.common.host.framework

import android.app.Application
import com.bytedance.ttgame.tob.common.host.framework.lifecycle.ActivityLifecycleManager

object FrameworkInit {

    lateinit var app: Application

    val isInitialized: Boolean
        get() = ::app.isInitialized

    fun init(app: Application) {
        this.app = app
        ActivityLifecycleManager.getInstance()
    }
}
