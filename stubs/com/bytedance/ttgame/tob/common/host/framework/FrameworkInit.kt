// Stand-in for the game SDK framework's init holder: keeps the Application the framework works in.
package com.bytedance.ttgame.tob.common.host.framework

import android.app.Application

object FrameworkInit {

    lateinit var app: Application

    val isInitialized: Boolean
        get() = ::app.isInitialized

    fun init(app: Application) {
        this.app = app
    }
}
