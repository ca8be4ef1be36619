/*
 * Tests the Douyin data-link component end to end under Robolectric. Before each test, startHost
 * restarts the shared test host, clears router event state, registers the component, initialises
 * the application proxy, and empties the recorded reports of the DataLinkService. The first test
 * drives a JS setup call until the SDK-ready protocol callback fires. It then checks that the
 * module's tracking calls reach the service's report list in call order, and that a router event
 * is forwarded to JS. The second test passes deep-link Intents through the proxy's onCreate and
 * onNewIntent and compares the reports each one leaves.
 */
package com.ft.plugin.douyindatalink

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.optional.datalink.DataLinkService
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService
import com.dratetor.router.extra.gen.component.initAutowiredDouyinDataLinkHelper
import com.dratetor.router.extra.gen.component.douyinDataLinkComponent
import com.dratetor.router.extra.gen.component.initDouyinDataLinkComponent
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.DouyinDataLinkProtocol
import com.facebook.react.ReactPackage
import com.ft.plugin.RecordingPromise
import com.ft.plugin.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class DouyinDataLinkTest {
    /**
     * Held as the concrete DataLinkService so the tests can read and clear its reports list. The
     * cast in startHost throws if the SDK returns some other IDataLinkService.
     */
    private lateinit var service: DataLinkService

    @Before
    fun startHost() {
        TestHost.start()
        // Cleared before the component registers again, so router events left by an earlier test
        // are not counted in this one.
        ComponentEventHelper.clear()
        initDouyinDataLinkComponent()
        Proxyer.getInstance().initApplication(RuntimeEnvironment.getApplication())
        service = GBCommonSDK.getService(IDataLinkService::class.java) as DataLinkService
        // Emptied here so each test sees only the reports its own calls produce.
        service.reports.clear()
    }

    /**
     * Pairs each report's event name with its params, so assertions can compare whole ordered
     * lists without building report objects.
     */
    private fun reports() = service.reports.map { it.event to it.params }

    @Test
    fun setupResolvesAfterInitThenReportsAndRouterEventsReachJs() {
        // Counts initSDKSuccess callbacks; setup must cause exactly one.
        var sdkReady = 0
        initComponent(object : DouyinDataLinkProtocol {
            override fun initSDKSuccess() { sdkReady++ }
        }, 0, "douyinDataLinkProtocol")
        initAutowiredDouyinDataLinkHelper()
        // The helper is a process singleton that an earlier test may have built: fill it again.
        inject(DouyinDataLinkHelper.instance)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Setup picks up this activity: the test later asserts that GBCommonSDK.gameActivity is
        // the same instance.
        TestHost.react.setCurrentActivity(activity)
        val module = (douyinDataLinkComponent.getReactPackage() as ReactPackage)
            .createNativeModules(TestHost.react).single() as DouyinDataLinkModule

        val promise = RecordingPromise()
        // The promise must still be pending right after the call and settle only once the main
        // looper runs queued work.
        module.setup("", promise)
        assertTrue(!promise.settled)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(promise.settled && promise.rejectCode == null)
        assertEquals(1, sdkReady)
        assertSame(activity, GBCommonSDK.gameActivity)

        module.onGameActive()
        // Timestamps arrive as JS doubles and are reported as longs, so 1700000000123.0 must
        // appear as 1700000000123L.
        module.onAccountLogin("u1", 1700000000123.0)
        module.onAccountRegister("u1")
        module.onRoleRegister("u1", "r1")
        module.onRoleLogin("u1", "r1", 1700000000456.0)
        shadowOf(Looper.getMainLooper()).idle()
        // Order matters here: the reports must match the call order, and onGameActive carries an
        // empty params map.
        assertEquals(listOf(
            "game_active" to emptyMap(),
            "account_login" to mapOf("uid" to "u1", "timestamp" to 1700000000123L),
            "account_register" to mapOf("uid" to "u1"),
            "role_register" to mapOf("uid" to "u1", "role_id" to "r1"),
            "role_login" to mapOf("uid" to "u1", "role_id" to "r1", "timestamp" to 1700000000456L),
        ), reports())

        // The JS event wraps the router event's name and data. The integer 2 arrives as 2.0, so
        // numbers reach JS as doubles, while strings and booleans keep their values.
        ComponentEventHelper.eventHandler("doDKStartLiveBroadcast", mapOf("room" to "r9", "count" to 2, "hd" to true))
        // single() fails if no thirdChannelSendEvent was sent, or if more than one was.
        val sent = TestHost.events().single { it.eventName == "thirdChannelSendEvent" }
        assertEquals(
            mapOf("eventName" to "doDKStartLiveBroadcast", "eventData" to mapOf("room" to "r9", "count" to 2.0, "hd" to true)),
            sent.data
        )
    }

    @Test
    fun deepLinksOnCreateAndNewIntent() {
        // A URL carrying jump_to_game=1 at activity creation yields one open_url report holding
        // the whole URL.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("game://open?jump_to_game=1"))
        val activity = Robolectric.buildActivity(Activity::class.java, intent).setup().get()
        Proxyer.getInstance().onCreate(activity)
        assertEquals(listOf("open_url" to mapOf("url" to "game://open?jump_to_game=1")), reports())

        service.reports.clear()
        // A URL with neither the jump flag nor the auth flag produces no report.
        Proxyer.getInstance().onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("game://plain?x=1")))
        assertEquals(emptyList<Any>(), reports())

        // With author_to_dy=1 a dialog appears. Pressing its positive button, then idling, yields
        // an oauth_result report with agree set to true.
        Proxyer.getInstance().onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("game://auth?author_to_dy=1&code=c7")))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("oauth_result" to mapOf("url" to "game://auth?author_to_dy=1&code=c7", "agree" to true)),
            reports()
        )
    }
}
