/*
 * Tests the mainland SDK bridge. setUp clears router events, registers the component, creates a
 * game activity, passes it through the proxy's onCreate, makes it React's current activity, and
 * picks the bridge out of the package's modules. The tests check that setting calls reach the
 * shared SDK singletons, that the exit dialog's two buttons keep or finish the game, that the dock
 * follows JS and turns its clicks into router "controllEvent" events, that the portrait web page
 * shows its title and URL, and how Alipay auth answers map to resolves and rejects. Dock calls go
 * through onModuleThread, so work they post to the main looper runs while they are in flight.
 */
package com.ft.sdk.dalu

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import bjm.fastjson.JSON
import com.dratetor.router.extra.gen.component.initTSRNSdkDaluComponent
import com.dratetor.router.extra.gen.component.tSRNSdkDaluComponent
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.pool.ProxyPool
import com.facebook.react.bridge.Promise
import com.ft.plugin.R
import com.ft.plugin.RecordingPromise
import com.ft.plugin.TestHost
import com.ft.sdk.dalu.activity.PortraitWebViewActivity
import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.tools.DockTypeTools
import com.zaltador.bjsdk_mainland_new.app.BJMGFSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class TSRNSdkDaluTest {
    private lateinit var game: Activity
    private lateinit var bridge: TSRNSdkDaluBridge

    @Before
    fun setUp() {
        val react = TestHost.start()
        ComponentEventHelper.clear()
        initTSRNSdkDaluComponent()
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Passing the activity through the proxy's onCreate comes before the bridge is built, so
        // the SDK already knows the game activity.
        Proxyer.getInstance().onCreate(game)
        react.setCurrentActivity(game)
        // The package can create other modules; single() fails unless exactly one of them is the
        // bridge.
        bridge = tSRNSdkDaluComponent.getReactPackage().createNativeModules(react)
            .filterIsInstance<TSRNSdkDaluBridge>().single()
    }

    /** Calls a module method from its own thread, as React Native does, serving the main looper meanwhile. */
    private fun onModuleThread(call: () -> Unit) {
        val t = thread { call() }
        // A plain join would hang if the call waits for main-looper work, because only this thread
        // drives the looper. Instead, the loop alternates an idle with a 5 ms join.
        while (t.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            t.join(5)
        }
        // Runs anything the call posted just before its thread ended.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsProtocolsAndExitDialog() {
        bridge.setLanguage("en")
        val passport = RecordingPromise().also { bridge.setPassPort("""{"uid":"u42"}""", it) }
        bridge.setDockType(2)
        // The protocol list is set directly, so getProtocolList returns it as a JSON array string.
        AppInfoData.setProtocolList(listOf(AppInfoData.Protocol("privacy", "https://example.com/privacy")))
        val protocols = RecordingPromise().also { bridge.getProtocolList(it) }

        assertEquals("en", ProxyPool.getInstance().currentLanguageName)
        assertTrue(passport.settled)
        assertEquals("u42", BaseSdkTools.getInstance().currentPassPort.uid)
        assertTrue(BaseSdkTools.getInstance().isCurrUserStatusOnLine)
        assertEquals(2, DockTypeTools.getInstance().type)
        // The first array entry keeps the URL it was given.
        val protocol = JSON.parseArray(protocols.resolved as String).getJSONObject(0)
        assertEquals("https://example.com/privacy", protocol.getString("url"))

        // Staying keeps the game; leaving exits it.
        bridge.exitGame("Exit", "Leave the game?", "Stay", "Leave")
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(game.isFinishing)
        bridge.exitGame("Exit", "Leave the game?", "Stay", "Leave")
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Leave", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        // The negative button is the fourth argument, "Leave", and clicking it finishes the game
        // activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(game.isFinishing)
    }

    @Test
    fun dockFollowsJsAndItsClicksBecomeRouterEvents() {
        onModuleThread { bridge.createDock(true) }
        val dock = BJMGFSdk.getDefault().dockManager.dock
        // The dock view is attached under the activity's content view.
        assertEquals(game.findViewById<ViewGroup>(android.R.id.content), dock.view!!.parent)
        assertEquals(View.VISIBLE, dock.view!!.visibility)
        onModuleThread { bridge.closeDock() }
        assertEquals(View.GONE, dock.view!!.visibility)
        onModuleThread { bridge.openDock() }
        assertEquals(View.VISIBLE, dock.view!!.visibility)

        // Child 0 of the dock view is the toggle and child 1 the drawer. The drawer's items carry
        // int tags, and tag 0 is clicked below.
        val drawer = dock.view!!.getChildAt(1) as ViewGroup
        dock.view!!.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, drawer.visibility)
        drawer.findViewWithTag<View>(0).performClick()
        // Each fired entry pairs an event name with a JSON string, which is parsed here to read
        // eventName and eventData.
        val events = ComponentEventHelper.firedEvents.filter { it.first == "controllEvent" }
            .map { JSON.parseObject(it.second as String) }
        assertEquals("doShowUserHome", events[0].getString("eventName"))
        assertEquals("doPageEvent", events[1].getString("eventName"))
        assertEquals("bjmgf_sdk_dock_accountId", events[1].getJSONObject("eventData").getString("buttonID"))
        // The two clicks together fire exactly two controllEvent events, and clicking the item
        // also closes the drawer.
        assertEquals(2, events.size)
        assertEquals(View.GONE, drawer.visibility)
        // A type the dock does not know sends nothing.
        assertFalse(BaseSdkTools.getInstance().onExtraDockClickListener.onClick(5))
        // This check counts every fired event, not only controllEvent, so the unknown type 5 must
        // fire nothing at all.
        assertEquals(2, ComponentEventHelper.firedEvents.size)

        onModuleThread { bridge.removeDock() }
        // removeDock leaves no view behind.
        assertNull(dock.view)
    }

    @Test
    fun portraitWebViewShowsTitleAndUrl() {
        bridge.openPortraitWebViewPage("VIP", "https://vip.example.com/")
        // The Intent that the bridge started is used to build the page activity.
        val intent = shadowOf(game).nextStartedActivity
        val page = Robolectric.buildActivity(PortraitWebViewActivity::class.java, intent).setup().get()

        assertEquals("VIP", page.findViewById<TextView>(R.id.ft_foundation_sdk_float_account_manager_titleTextViewId).text)
        val web = page.findViewById<WebView>(R.id.bjmgf_sdk_grandshipwebview)
        assertEquals("https://vip.example.com/", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aliPayAuthRejectsUnpaidAndReadsAuthCode() {
        val unpaid = RecordingPromise()
        bridge.callAliPayAuth("apiname=auth", unpaid)
        // The auth runs on its own thread; idleUntil serves the looper until the promise settles.
        // In this environment it rejects with type "fail".
        TestHost.idleUntil { unpaid.settled }
        assertEquals("ALIPAY_AUTH_FAIL", unpaid.rejectCode)
        assertEquals("fail", unpaid.rejectMap!!.getString("type"))

        // Alipay's other answers, delivered to the handler the auth thread posts to.
        val handler = TSRNSdkDaluBridge::class.java.getDeclaredField("mHandler")
            .apply { isAccessible = true }.get(bridge) as Handler
        fun answer(status: String, result: String) = RecordingPromise().also {
            handler.sendMessage(Message.obtain(handler, 3, Pair<Map<String, String?>, Promise>(
                mapOf("resultStatus" to status, "result" to result), it)))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Status 9000 with result_code=200 resolves with the auth_code value, here "A1b2".
        assertEquals("A1b2", answer("9000", "success=true&result_code=200&auth_code=A1b2&user_id=7").resolved)
        // The same status without result_code and auth_code rejects with ALIPAY_AUTH_ERROR.
        assertEquals("ALIPAY_AUTH_ERROR", answer("9000", "success=true&user_id=7").rejectCode)
        assertEquals("ALIPAY_AUTH_CANCEL", answer("6001", "").rejectCode)
    }
}
