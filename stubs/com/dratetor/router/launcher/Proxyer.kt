// Stand-in for the router host's launcher: device/ad facts, and the host entry points that drive every
// registered component's lifecycle in priority order.
package com.dratetor.router.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.Settings
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.utils.Params

class Proxyer private constructor() {
    /** The advertising channel code the game was installed from. */
    val adCode: String = ""

    /** The device id (the ANDROID_ID). */
    val imei: String
        get() = ProxyPool.getInstance().context?.let {
            Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID)
        } ?: ""

    private fun components(): List<ServiceComponent> =
        ComponentPool.getInstance().allComponents.filterIsInstance<ServiceComponent>()

    fun initApplication(application: Application) {
        ProxyPool.getInstance().application = application
        components().forEach { it.initApplication(it.componentParams) }
    }

    /** The game activity is created: beforeOnCreate then onCreate on every component. */
    fun onCreate(activity: Activity) {
        ProxyPool.getInstance().gameActivity = activity
        components().forEach { it.beforeOnCreate(it.componentParams) }
        components().forEach { it.onCreate(activity, it.componentParams) }
    }

    /** The SDK finished its init: init on every component, then the router event after_doinit. */
    fun init() {
        components().forEach { it.init(it.componentParams) }
        ComponentEventHelper.eventHandler("after_doinit", null)
    }

    fun enterGame(params: Params) {
        components().forEach { it.enterGame(params) }
    }

    fun onNewIntent(intent: Intent) {
        components().forEach { it.onNewIntent(intent) }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        components().forEach { it.onActivityResult(requestCode, resultCode, data ?: Intent()) }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        components().forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    companion object {
        private val instance = Proxyer()

        fun getInstance(): Proxyer = instance
    }
}
