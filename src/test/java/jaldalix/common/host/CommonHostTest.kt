/*
 * Checks the common host layer under Robolectric against the CommonCoreData singleton, which start
 * resets before each test: its config, its component list and its record of sent logs. Each test
 * then drives one area and reads the results back from sentLogs, MessageHub posts or dialogs. The
 * areas are lifecycle replay, monitor merging, init checks, device and crash data, zlink links,
 * datalink settings and request delegation.
 */
package jaldalix.common.host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.apm.insight.CrashType
import com.bytedance.ttgame.library.luffy.adapter.IRequest
import com.bytedance.ttgame.library.luffy.adapter.RequestData
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.common.host.api.config.InitConfig
import com.bytedance.ttgame.tob.common.host.api.lifecycle.IGameActivityLifecycle
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.api.core.ComponentDetailInfo
import com.bytedance.ttgame.tob.common.host.base.api.utils.MessageHub
import com.bytedance.ttgame.tob.common.host.base.impl.apm.monitor.MonitorService
import com.bytedance.ttgame.tob.common.host.base.impl.applog.AppLogService
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData
import com.bytedance.ttgame.tob.common.host.base.impl.lifecycle.GameActivityLifecycleService
import com.bytedance.ttgame.tob.common.host.framework.cache.SettingsJsonParser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommonHostTest {
    private val app = RuntimeEnvironment.getApplication()
    private val core = CommonCoreData.getInstance()

    @Before
    fun start() {
        GBCommonSDK.onCreate(app)
        core.setConfig(InitConfig.Builder().packageChannel("official").build())
        (core.componentsDetailInfo as MutableList<ComponentDetailInfo>).removeAll { it.name != "common_host" }
        core.sentLogs.clear()
    }

    @Test
    fun lifecycleEventsCachedBeforePrepareAreReplayedToLateListeners() {
        // Both lists are static and keep events and listeners from earlier tests unless cleared.
        GameActivityLifecycleService.lifecycleList.clear()
        GameActivityLifecycleService.lifecycleListenerList.clear()
        val seen = mutableListOf<String>()
        fun listener(name: String) = object : IGameActivityLifecycle {
            override fun onCreate(activity: Activity?) { seen += "$name:create" }
            override fun onResume(activity: Activity?) { seen += "$name:resume" }
            override fun onNewIntent(activity: Activity?, intent: Intent?) { seen += "$name:intent:${intent?.action}" }
        }
        val service = GameActivityLifecycleService()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        service.onCreate(activity)
        service.onNewIntent(activity, Intent("go"))
        // Registered after onCreate and onNewIntent but before onPrepareReady. The service holds
        // those two events back and replays them to this listener in order once it is ready.
        // onResume then reaches it directly.
        GameActivityLifecycleService.registerGameActivityLifecycle(listener("late"))
        service.onPrepareReady(app)
        service.onResume(activity)
        // Registered after the service is ready; the assertion shows it gets none of the earlier
        // events, so events cached before readiness are not replayed to it.
        GameActivityLifecycleService.registerGameActivityLifecycle(listener("after"))
        assertEquals(listOf("late:create", "late:intent:go", "late:resume"), seen)
    }

    @Test
    fun monitorMergesAndSends() {
        val monitor = MonitorService()
        // Later objects win on shared keys: a goes from 1 to 2, b from 1 to 3, and c is added,
        // giving {"a":2,"b":3,"c":4}.
        monitor.monitorEvent("svc", JSONObject("""{"a":1,"b":1}"""), JSONObject("""{"a":2}"""), JSONObject("""{"b":3,"c":4}"""))
        // A blank service name sends nothing, which is why only two logs are expected.
        monitor.monitorEvent(" ", JSONObject("""{"a":1}"""), null, null)
        // A null message leaves no message key; the exception's text lands in error_stack instead.
        monitor.ensureNotReachHere("tag1", null, IllegalStateException("boom"))
        assertEquals(listOf("svc", "osdk_monitor_custom_error"), core.sentLogs.map { it.first })
        assertEquals("""{"a":2,"b":3,"c":4}""", core.sentLogs[0].second.toString())
        val error = core.sentLogs[1].second
        assertEquals("tag1", error.getString("tag"))
        assertTrue(!error.has("message") && error.getString("error_stack").contains("boom"))
    }

    @Test
    fun initCheckerReportsFirstFailureAndWarnsOnVersionMismatch() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        core.addComponentDetailInfo(ComponentDetailInfo("douyin", "2.0.0", 200))
        // The douyin entry already mismatches, but with privacy not yet agreed the failure
        // reported is -5.
        assertEquals(-5, InitChecker.check(activity).code)

        core.config.privacyAgreed = true
        val mismatch = InitChecker.check(activity)
        assertEquals(-6, mismatch.code)
        assertEquals("检测到组件 douyin(2.0.0) 依赖版本错误，请对齐common_host 版本：1.0.0 ", mismatch.message)
        assertEquals(mismatch.message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        core.config.skipModuleVersionCheck = true
        assertTrue(InitChecker.check(activity).isSuccess)
    }

    @Test
    fun deviceHelperAndCrashUserData() {
        val debugLevel = AppLogDeviceHelper::class.java.getDeclaredField("debugLevel").apply { isAccessible = true }
        val file = File(app.getExternalFilesDir(null), "jaldalix_debug")
        assertEquals("osdk", AppLogDeviceHelper.getRunMode(app))
        for ((content, level) in listOf("5" to 5, "9" to -1)) {
            // Put back to -2 before each read so both passes start from the same field value; the
            // file content then decides the level, and "9" gives -1.
            debugLevel.setInt(AppLogDeviceHelper, -2)
            file.writeText(content)
            assertEquals(level, AppLogDeviceHelper.getDebugLevel(app))
        }
        // The file still holds "9" from the last pass, whose level is -1, and debugging is
        // reported off.
        assertTrue(!AppLogDeviceHelper.isDebugEnabled(app))

        // The SDK's start put the device id into the AppLog service's header.
        val did = AppLogDeviceHelper.getDeviceId()
        assertTrue(did.isNotEmpty())
        assertEquals(did, (GBCommonSDK.getService(IAppLogService::class.java) as AppLogService).headerInfo["apm_insight_did"])

        val data = HostAttachUserData()
        // ANR reports carry no vmSize. JAVA reports carry it, along with the SDK version, the
        // channel set in start and the device id.
        assertTrue("vmSize" !in data.getUserData(CrashType.ANR))
        val crash = data.getUserData(CrashType.JAVA)
        assertEquals(listOf("1.0.0", "official", did), listOf(crash["sdkVersion"], crash["channel"], crash["apm_insight_did"]))
        assertTrue(crash["vmSize"]!!.toLong() > 0 && crash["root"] == "false")
    }

    @Test
    fun zlinkConfigAndDelegatingRequest() {
        val posted = mutableListOf<Any?>()
        val listener = MessageHub.Listener { _, data -> posted += data }
        MessageHub.register("EVENT_HANDLE_ZLINK_URL", listener)
        val resolver = UgPreResolver()
        val links = listOf("https://ZLINK/p", "game://open?zlink=abc", "game://open?zlink=", "mailto:a@b.c").map(Uri::parse)
        // The first link is accepted by its host and the second by a non-empty zlink query value;
        // an empty zlink value and a mailto link are refused.
        assertEquals(listOf(true, true, false, false), links.map(resolver::preResolve))
        assertEquals(links.take(2), posted)
        MessageHub.unregister("EVENT_HANDLE_ZLINK_URL", listener)

        // With no datalink_config setting the timeouts default to 2, 4 and 8 seconds; the update
        // on the next line replaces the whole list.
        assertEquals(listOf(2000L, 4000L, 8000L), DatalinkConfig.load().requestSwitchTimeoutList)
        SettingsJsonParser.update("datalink_config", """{"request_switch_timeout_list":[1000,3000]}""")
        assertEquals(listOf(1000L, 3000L), DatalinkConfig.load().requestSwitchTimeoutList)

        val request = DelegatingRequest()
        assertTrue(!request.request().success)
        val answer = RequestData(true, "body", null)
        request.delegate = object : IRequest { override fun request() = answer }
        assertEquals(answer, request.request())
    }
}
