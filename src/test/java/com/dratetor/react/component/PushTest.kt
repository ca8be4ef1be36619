/*
 * Robolectric tests of the React Native push-service component working with the MobPush SDK and
 * PushServer, whose recorded reports the tests read. start() resets the process-wide stores
 * (server reports, SDK receivers, game messages, component events, collected events), sets the
 * project info, initializes the channel and push components with their params, starts the game
 * activity through Proxyer, and builds PushServiceModule from the component's package. The tests
 * drive notification launches, arrivals and opens, entering the game, the JavaScript notification
 * switch, and router events. They then check reports, events sent to JavaScript, and messages to
 * the game.
 */
package com.dratetor.react.component

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import com.alibaba.fastjson.JSON
import com.dratetor.router.extra.gen.component.daluChannelComponent
import com.dratetor.router.extra.gen.component.initBridgeComponent
import com.dratetor.router.extra.gen.component.initDaluChannelComponent
import com.dratetor.router.extra.gen.component.initRnPushServiceComponent
import com.dratetor.router.extra.gen.component.rnPushServiceComponent
import com.dratetor.router.helper.CollectionHelper
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.EventManage
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.listener.PermissionListener
import com.dratetor.router.model.ProjectInfo
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.process.initComponent
import com.dratetor.router.protocol.function.NewPermissionProtocol
import com.dratetor.router.utils.Params
import com.ft.plugin.RecordingPromise
import com.ft.plugin.TestHost
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushNotifyMessage
import com.wysd.push.PushServer
import com.wysd.push.util.PushTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Set by start(), so every test must call start before touching it.
     */
    private lateinit var activity: Activity
    private lateinit var module: PushServiceModule

    /** The host starts the game with the channel and push components, and JS gets MobpushModule. */
    private fun start(launch: Intent = Intent(), enterType: Int = 0) {
        // The returned React context is the one the module is built on; its currentActivity is set
        // once the game activity exists.
        val react = TestHost.start()
        PushServer.clear()
        // The push SDK keeps its receivers for the process; each game start registers a new one.
        (MobPush::class.java.getDeclaredField("receivers").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        ToolHelper.gameProxyTool()!!.clear()
        ComponentEventHelper.clear()
        CollectionHelper.clear()
        // enterType decides where the registered token goes: 0 sends it to the game as an event, 1
        // hands it to EventManage, as the tests below show.
        ProxyPool.getInstance().projectInfo = ProjectInfo().apply {
            appKey = "game-key"
            channel = "dalu"
            this.enterType = enterType
        }
        initDaluChannelComponent()
        // is_use_https set to 1 shows up as https "1" in the click report.
        daluChannelComponent.componentParams = Params().put("is_use_https", "1")
        initRnPushServiceComponent()
        // The component is one per process; its config is built once per game start.
        RnPushServiceComponent::class.java.getDeclaredField("initRegisterConfig")
            .apply { isAccessible = true }.setBoolean(rnPushServiceComponent, false)
        // With both push app params given, the check run by Proxyer.init lists none missing for
        // this component.
        rnPushServiceComponent.componentParams = Params().put("mobPushAppId", "mob-id").put("mobPushAppKey", "mob-key")
        // The activity is built with the launch intent, so a notification message in its extras is
        // seen when the game is created.
        activity = Robolectric.buildActivity(Activity::class.java, launch).setup().get()
        Proxyer.getInstance().initApplication(RuntimeEnvironment.getApplication())
        Proxyer.getInstance().onCreate(activity)
        initBridgeComponent()
        react.currentActivity = activity
        // single() fails if the package ever yields other than exactly one module.
        module = (rnPushServiceComponent.getReactPackage() as PushServicePackage)
            .createNativeModules(react).single() as PushServiceModule
    }

    /**
     * Flips the system notification switch that NotificationManager reports.
     */
    private fun notificationsEnabled(on: Boolean) = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
    ).setNotificationsEnabled(on)

    /**
     * loadNotificationStatus returns JSON text carrying the SDKSwitch and systemSwitch flags.
     */
    private fun status() = JSON.parseObject(module.loadNotificationStatus())

    /** The {result} of each "mobpush" data event sent to JavaScript. */
    private fun mobpushResults() = TestHost.events().filter { it.eventName == "DataFlowToJavaScript" }
        .map { it.data as Map<*, *> }.filter { it["name"] == "mobpush" }.map { (it["body"] as Map<*, *>)["result"] }

    /**
     * Parses the most recent message the game proxy received.
     */
    private fun lastToGame() = JSON.parseObject(ToolHelper.gameProxyTool()!!.messagesToGame.last())

    @Test
    fun createClickReportAndEnterGameRegistersToken() {
        // The launch intent carries a notification message under the extra "msg", so the start
        // counts as a notification click.
        start(Intent().putExtra("msg", MobPushNotifyMessage("launch-msg", 1)))

        // The launch came from a notification: its click is reported with the config built on create.
        val click = PushServer.reports.single { it.kind == "click" }.fields
        // Launch clicks report channel "H"; later deliveries report "M" on arrival and "O" on
        // open.
        assertEquals("H", click["pushChannel"])
        assertEquals("launch-msg", click["messageId"])
        assertEquals("game-key", click["appKey"])
        assertEquals("1", click["https"])
        // The click is also collected once as an sdk event whose fields are the channel, the kind
        // and the message id.
        assertEquals(listOf("sdk", "H", "click", "launch-msg"),
            CollectionHelper.collectedEvents.single().let { listOf(it.em, it.ep, it.eb, it.au) })

        // Messages the push service delivers reach the receiver registered on start-up.
        MobPush.deliverNotifyMessage(MobPushNotifyMessage("m-2", 2))
        MobPush.openNotifyMessage(MobPushNotifyMessage("m-7", 7))
        assertEquals(listOf("M" to "m-2"), PushServer.reports.filter { it.kind == "arrive" }
            .map { it.fields["pushChannel"] to it.fields["messageId"] })
        assertEquals("O" to "m-7", PushServer.reports.last { it.kind == "click" }.fields
            .let { it["pushChannel"] to it["messageId"] })

        Proxyer.getInstance().init()
        // Proxyer.init runs the parameter checks, which find nothing missing for the push
        // component.
        assertEquals(emptyList<String>(), ToolHelper.checkTool()!!.missingParams["MobPush推送"])

        // Entering the game registers the token with type MOB and the project channel.
        module.enterGame()
        val register = PushServer.reports.single { it.kind == "register" }.fields
        assertEquals("MOB", register["type"])
        assertEquals("dalu", register["channel"])
        val token = register["token"] as String
        assertTrue(token.isNotEmpty())
        // enterType 0: the token goes to the game as event_push_token.
        assertEquals("event_push_token", lastToGame().getString("eventName"))
        assertEquals(token, lastToGame().getJSONObject("eventData").getString("deviceToken"))
    }

    @Test
    fun notificationSwitchFromJavaScript() {
        start(enterType = 1)
        // After a fresh start, the SDK switch reads on.
        assertTrue(status().getBooleanValue("SDKSwitch"))

        // Switching off locally answers at once and overrides the system switch.
        module.changeNotificationStatus(false)
        assertFalse(status().getBooleanValue("SDKSwitch"))
        assertTrue(status().getBooleanValue("systemSwitch"))

        // Switching on while the system switch is off sends the user to the settings page first.
        notificationsEnabled(false)
        module.changeNotificationStatus(true)
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PushTools.REQUEST_NOTIFICATION_SETTING, settings.requestCode)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.intent.action)
        // So far exactly one mobpush result, false, has reached JavaScript.
        assertEquals(listOf<Any?>(false), mobpushResults())

        // Back from settings with it on: the token is registered (handed to EventManage for enterType 1).
        notificationsEnabled(true)
        // The router forwards the settings result; with the system switch now on, JavaScript gets
        // true and the token is registered.
        Proxyer.getInstance().onActivityResult(PushTools.REQUEST_NOTIFICATION_SETTING, Activity.RESULT_OK, null)
        assertEquals(listOf<Any?>(false, true), mobpushResults())
        assertTrue(status().getBooleanValue("SDKSwitch"))
        val token = PushServer.reports.last { it.kind == "register" }.fields["token"]
        // With enterType 1, the token ends up in EventManage rather than in a message to the game.
        assertEquals(token, EventManage.getInstance().pushToken)
    }

    @Test
    fun routerEventsAndModuleNotificationCalls() {
        start()
        val asked = ArrayList<List<String>>()
        // A permission component that only records the permissions asked for, so each request can
        // be counted.
        initComponent(object : NewPermissionProtocol {
            override fun checkPermission(permissions: Array<String>, listener: PermissionListener) {
                asked.add(permissions.toList())
            }
        }, 0, "permission")

        ComponentEventHelper.eventHandler("doGetNotificationState", null)
        // With notifications on, the router answers the game with state "1".
        assertEquals("1", lastToGame().getJSONObject("data").getString("state"))
        notificationsEnabled(false)
        ComponentEventHelper.eventHandler("doGetNotificationState", null)
        // With them off, the router answer has status fail and the module's promise resolves
        // false.
        assertEquals("fail", lastToGame().getString("status"))
        val promise = RecordingPromise()
        module.doGetNotificationState(promise)
        assertEquals(false, promise.resolved)

        ComponentEventHelper.eventHandler("doJumpNotificationSetting", null)
        module.doJumpNotificationSetting()
        // Both the router event and the JavaScript call open the app notification settings page,
        // so two starts are checked.
        repeat(2) {
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        }

        ComponentEventHelper.eventHandler("doRequestNotiftiPermission", null)
        module.requestNotiftiPermission()
        // Each path asks for POST_NOTIFICATIONS once while it is not granted.
        assertEquals(List(2) { listOf(Manifest.permission.POST_NOTIFICATIONS) }, asked)
        // Once granted, neither asks again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ComponentEventHelper.eventHandler("doRequestNotiftiPermission", null)
        module.requestNotiftiPermission()
        assertEquals(2, asked.size)
    }
}
