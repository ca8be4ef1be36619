/*
 * Robolectric tests of BridgeComponent, which starts with the game activity and carries data
 * between native components and JavaScript. Each test restarts TestHost, clears the game activity
 * and the listeners-ready flag, and initializes the component. startGame() then creates an
 * activity, passes it to Proxyer.onCreate, and waits for background work. The tests cover the
 * one-time migration of account data at start-up, the module list, events sent to JavaScript,
 * holding the launch URL until JavaScript reports its listeners, and permission requests settled
 * only by result code 256.
 */
package com.ft.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import bjm.fastjson.JSON
import com.dratetor.event.task.ExecRunnable
import com.dratetor.event.task.ThreadExecutors
import com.dratetor.event.task.ThreadToken
import com.dratetor.router.extra.gen.component.bridgeComponent
import com.dratetor.router.extra.gen.component.initBridgeComponent
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.BridgeProtocol
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.ft.disklrucache.DiskLruCacheUtils
import com.jalvivel.foundation.utils.AccountSDFileUtil
import com.jalvivel.foundation.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BridgeComponentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() {
        TestHost.start()
        // The game activity and the listener flag are process-wide, so an earlier test's values
        // are cleared first.
        ProxyPool.getInstance().gameActivity = null
        BridgeComponent.isAddListenerFinshed = false
        initBridgeComponent()
    }

    /** The host creates the game activity, driving every component's start-up. */
    private fun startGame(intent: Intent = Intent()): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java, intent).setup().get()
        Proxyer.getInstance().onCreate(activity)
        // Start-up work includes background tasks, so the test waits for the background executor
        // before checking.
        awaitBackground()
        return activity
    }

    private fun awaitBackground() {
        val latch = CountDownLatch(1)
        // Queues a marker task on the background executor and waits up to 10 seconds for it to
        // run, then drains the main looper.
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() = latch.countDown()
        }, ThreadToken.BACKGROUND)
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A saved account with only uid, time and token set.
     */
    private fun bean(uid: String, time: String, token: String) =
        NewAccountBean().apply { kPassportInfoUid = uid; kPassportInfoTime = time; kPassportInfoToken = token }

    /**
     * Parses saved list text into NewAccountBean items.
     */
    private fun savedList(text: String) = JSON.parseArray(text, NewAccountBean::class.java)

    @Test
    fun startUpMigratesOldAccountDataOnce() {
        // The previous SDK's data: its token, the sdcard uuid and account file, its account
        // preferences, and the new list on the sdcard (older) and in preferences (newer for uid 100).
        SpUtil.setStringValue(app, "CURRENT_USERA_TOKEN", "tok-old")
        // The info file's parent folder also holds the old account_list file.
        val sdFolder = AccountSDFileUtil.getInfoFile().parentFile!!.apply { mkdirs() }
        AccountSDFileUtil.getInfoFile().writeText("""{"uuid":"uuid-sd"}""")
        // Old sdcard entries use short keys, with pp as the user name, as the check on uid 300
        // shows.
        File(sdFolder, "account_list").writeText("""[{"uid":"300","pp":"dave","token":"t3","time":"1700000300","type":"1"}]""")
        val oldSp = app.getSharedPreferences("BJMGF_NEW_SDK_USER", Context.MODE_PRIVATE)
        // Old preference entries are keyed by uid; uid 100 is already in the new lists, so its old
        // copy is not added.
        oldSp.edit()
            .putString("100", """{"uid":"100","pp":"stale","token":"t1","time":"1700000050"}""")
            .putString("400", """{"uid":"400","email":"e@x","token":"t4","bmv":"138","time":"1700000400","type":"2"}""")
            .commit()
        // The sdcard copy of the new list: uid 100 at time 1700000100 and uid 200 at 1700000200.
        DiskLruCacheUtils.setString("userList_new_L", JSON.toJSONString(listOf(bean("100", "1700000100", "sd-a"), bean("200", "1700000200", "b"))))
        // The preferences copy has uid 100 at the later time 1700000150, so its token sp-a is the
        // one kept.
        UserDefaultsSpUtils.setString("userList_new_L", JSON.toJSONString(listOf(bean("100", "1700000150", "sp-a"))))

        startGame()

        // The old token moves to token_S, and the old key is left empty.
        assertEquals("tok-old", UserDefaultsSpUtils.getString("token_S"))
        assertEquals("", SpUtil.getStringValue(app, "CURRENT_USERA_TOKEN", ""))
        // The sdcard uuid is written to both stores.
        assertEquals("uuid-sd", UserDefaultsSpUtils.getString("uuid_S"))
        assertEquals("uuid-sd", DiskLruCacheUtils.getString("uuid_S"))
        val saved = UserDefaultsSpUtils.getString("userList_new_L")
        // Both stores hold the same merged list text.
        assertEquals(saved, DiskLruCacheUtils.getString("userList_new_L"))
        val list = savedList(saved)
        // Merged newest first (preferences win for uid 100), then the old accounts not yet listed.
        assertEquals(listOf("200", "100", "300", "400"), list.map { it.kPassportInfoUid })
        assertEquals("sp-a", list[1].kPassportInfoToken)
        assertEquals("dave", list[2].kPassportInfoUserName)
        list[3].apply {
            // Old keys map email to the user name and bmv to both the bind and mobile phone, and
            // the uuid comes from the sdcard file.
            assertEquals(listOf("e@x", "t4", "uuid-sd", "138", "138", "", "1700000400", "2"), listOf(
                kPassportInfoUserName, kPassportInfoToken, kPassportInfoUuid, kPassportInfoBindPhone,
                kPassportInfoMobilePhone, kPassportInfoLoginType, kPassportInfoTime, kPassportInfoAccountType
            ))
        }
        // Migration consumes its sources: the old preferences are emptied and the sdcard
        // account_list is deleted.
        assertTrue(oldSp.all.isEmpty())
        assertFalse(File(sdFolder, "account_list").exists())

        // A later launch copies neither a token nor old accounts again.
        SpUtil.setStringValue(app, "CURRENT_USERA_TOKEN", "tok-new")
        // Added after the first migration, uid 500 must not be picked up.
        oldSp.edit().putString("500", """{"uid":"500","pp":"late","time":"1700000500"}""").commit()
        startGame()
        assertEquals("tok-old", UserDefaultsSpUtils.getString("token_S"))
        // The second start leaves the list ordered by time, newest first: 1700000400, 1700000300,
        // 1700000200, 1700000150.
        assertEquals(
            listOf("400", "300", "200", "100"),
            savedList(UserDefaultsSpUtils.getString("userList_new_L")).map { it.kPassportInfoUid }
        )

        // After a reinstall only the sdcard list is left: it is copied back into preferences.
        val onSdcard = DiskLruCacheUtils.getString("userList_new_L")
        UserDefaultsSpUtils.setString("userList_new_L", "")
        startGame()
        // Start-up copies the sdcard list text back unchanged into the emptied preferences entry.
        assertEquals(onSdcard, UserDefaultsSpUtils.getString("userList_new_L"))
    }

    @Test
    fun eventsReachJavaScriptAndOpenUrlWaitsForListeners() {
        // Launched by an ACTION_VIEW intent whose URL should reach JavaScript only later.
        startGame(Intent(Intent.ACTION_VIEW, Uri.parse("game://open?from=link")))
        val modules = bridgeComponent.getReactPackage().createNativeModules(TestHost.react)
            .map { it as ReactContextBaseJavaModule }
        // The package yields these fourteen modules in this exact order.
        assertEquals(
            listOf(
                "TSRNDeviceInfoBridge", "TSRNHUDBridge", "TSRNToastBridge", "TSRNEventEmitterBridge",
                "TSRNUserDefaultsBridge", "TSRNPersistenceBridge", "TSRNDeviceUtilBridge", "TSRNNetworkBridge",
                "TSRNEditTextBridge", "TSRNToolBridge", "TSRNAndroidPermissionBridge", "TSRNToolboxBridge",
                "TSRNEmailBridge", "MainModule"
            ),
            modules.map { it.name }
        )

        // Another component sends data flow through the BridgeProtocol it looks up.
        (ComponentPool.getInstance().getComponent(BridgeProtocol::class.java.canonicalName!!) as BridgeProtocol)
            .emitToJavaScript("payResult", mapOf("code" to 0, "detail" to mutableMapOf("ok" to true)))
        // Emitting goes through RCTDeviceEventEmitter as DataFlowToJavaScript, with the payload
        // wrapped as name and body.
        val flow = TestHost.events().single()
        assertEquals("RCTDeviceEventEmitter.emit", "${flow.module}.${flow.method}")
        assertEquals("DataFlowToJavaScript", flow.eventName)
        // Numbers come back as doubles (0 becomes 0.0), and the nested map is kept.
        assertEquals(mapOf("name" to "payResult", "body" to mapOf("code" to 0.0, "detail" to mapOf("ok" to true))), flow.data)

        // The launch URL waits until JavaScript reports its listeners, then goes out once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Five seconds later, the launch URL has still not been sent; only the data flow event
        // exists.
        assertEquals(1, TestHost.events().size)
        (modules.single { it.name == "MainModule" } as MainModule).addListenerEntryFinshed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // With the listeners ready, a new intent's URL goes out directly.
        Proxyer.getInstance().onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("game://second")))
        val opened = TestHost.events().drop(1)
        // Both URLs arrive as appLifeCycleEvent, with the url inside eventData.
        assertEquals(listOf("appLifeCycleEvent", "appLifeCycleEvent"), opened.map { it.eventName })
        assertEquals(
            listOf("game://open?from=link", "game://second"),
            opened.map { ((it.data as Map<*, *>)["eventData"] as Map<*, *>)["url"] }
        )
        assertEquals("openURLEvent", (opened[0].data as Map<*, *>)["eventName"])
    }

    @Test
    fun permissionRequestFromJavaScriptSettlesOnResult256() {
        val activity = startGame()
        val bridge = bridgeComponent.getReactPackage().createNativeModules(TestHost.react)
            .filterIsInstance<TSRNAndroidPermissionBridge>().single()
        val camera = arrayOf("android.permission.CAMERA")
        val noActivity = RecordingPromise()
        bridge.requestPermissions(Arguments.makeNativeArray(camera), noActivity)
        // With no current activity, the request is rejected with code "-1".
        assertEquals("-1", noActivity.rejectCode)

        TestHost.react.currentActivity = activity
        val asked = RecordingPromise()
        bridge.requestPermissions(Arguments.makeNativeArray(camera), asked)
        // With an activity, the system permission request uses request code 256.
        assertEquals(256, shadowOf(activity).lastRequestedPermission.requestCode)

        // The router hands every result to the components: only code 256 settles the request.
        Proxyer.getInstance().onRequestPermissionsResult(100, camera, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // A result for another request code leaves the promise pending.
        assertFalse(asked.settled)
        Proxyer.getInstance().onRequestPermissionsResult(256, camera, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denial rejects with the permission name as the message.
        assertEquals("android.permission.CAMERA", asked.rejectMessage)

        shadowOf(app).grantPermissions(*camera)
        val granted = RecordingPromise()
        bridge.requestPermissions(Arguments.makeNativeArray(camera), granted)
        // An already granted permission resolves without a system request, with the permission
        // name as the value.
        assertEquals("android.permission.CAMERA", granted.resolved)
    }
}
