/*
 * Checks the HwyPay bridge. Each test starts the router and React host, registers the bridge and
 * pay components, and puts a real activity on screen so that pages the bridge opens can be read
 * from its shadow. Answers are read in two places: events sent to JavaScript on the HwyPay channel
 * of DataFlowToJavaScript, and entries in CollectionHelper. The cases cover the Alipay answer, the
 * WeChat H5 page from launch to return, mini program result filtering, and app helpers.
 */
package com.ft.plugin

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.webkit.WebView
import com.dratetor.router.extra.gen.component.initBridgeComponent
import com.alipay.sdk.app.PayTask
import com.dratetor.router.extra.gen.component.hwyPayComponent
import com.dratetor.router.extra.gen.component.initHwyPayComponent
import com.facebook.react.ReactPackage
import com.dratetor.router.helper.CollectionHelper
import com.dratetor.router.launcher.Proxyer
import com.ft.plugin.utils.FtSDKTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HwyPayTest {
    private lateinit var game: Activity
    private lateinit var bridge: HwyPayBridge

    @Before
    fun setUp() {
        val react = TestHost.start()
        initBridgeComponent()
        initHwyPayComponent()
        // Collected entries persist across calls, so they are cleared here; the later single()
        // checks then see only this test's entries.
        CollectionHelper.clear()
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The bridge starts its pages from the current activity, which is why shadowOf(game) can
        // see them.
        react.setCurrentActivity(game)
        bridge = (hwyPayComponent.getReactPackage() as ReactPackage).createNativeModules(react).single() as HwyPayBridge
    }

    /** The bodies JS received on the `HwyPay` channel of `DataFlowToJavaScript`. */
    private fun hwyPayEvents(): List<Map<*, *>> = TestHost.events()
        .filter { it.eventName == "DataFlowToJavaScript" }
        .map { it.data as Map<*, *> }
        .filter { it["name"] == "HwyPay" }
        .map { it["body"] as Map<*, *> }

    @Test
    fun aliPayAnswerReachesJsAndIsCollected() {
        // The pay call answers on a worker thread, so the JavaScript event shows up only once the
        // main looper has been served.
        bridge.aliPay("app_id=1&biz_content=order")
        // The answer comes from a worker thread through the main looper.
        TestHost.idleUntil { hwyPayEvents().isNotEmpty() }

        val event = hwyPayEvents().single()
        assertEquals("aliPayCallback", event["eventName"])
        assertEquals(PayTask.STATUS_UNAVAILABLE, (event["eventData"] as Map<*, *>)["resultStatus"])
        val info = CollectionHelper.collectedEvents.single()
        // The four collected fields are compared in this order, with their values as they stand.
        assertEquals(listOf("and_zf", "zhifu", "6", "alipay"), listOf(info.em, info.ep, info.eb, info.au))
    }

    @Test
    fun wxPayPageHandsPayLinkToWechatOnceAndReportsReturn() {
        // FtSDKTools is one shared instance, so both flags are reset here. This lets the checks at
        // the end prove that the page's return put them back.
        FtSDKTools.getInstance().firstCallWechat = ""
        FtSDKTools.getInstance().isLoadH5Activity = false
        bridge.wxPay("https://shop.example.com/", "https://pay.example.com/h5?order=1", "order1")
        val toPage = shadowOf(game).nextStartedActivityForResult
        // The H5 pay page is opened for a result under request code 13279.
        assertEquals(13279, toPage.requestCode)

        // The page is built from the exact Intent the bridge sent, so its extras supply the pay
        // link and the Referer it loads with.
        val page = Robolectric.buildActivity(WechatH5PayActivity::class.java, toPage.intent).setup().get()
        val web = page.findViewById<WebView>(com.ft.plugin.hwypay.R.id.ft_payment_sdk_wechath5_webview)
        val shadowWeb = shadowOf(web)
        assertEquals("https://pay.example.com/h5?order=1", shadowWeb.lastLoadedUrl)
        assertEquals("https://shop.example.com/", shadowWeb.lastAdditionalHttpHeaders["Referer"])

        // The page's own hops stay in the WebView with the Referer; the pay link goes to WeChat once.
        val client = shadowWeb.webViewClient
        assertTrue(client.shouldOverrideUrlLoading(web, "https://pay.example.com/next"))
        assertEquals("https://pay.example.com/next", shadowWeb.lastLoadedUrl)
        assertEquals("https://shop.example.com/", shadowWeb.lastAdditionalHttpHeaders["Referer"])
        val payLink = "weixin://wap/pay?prepayid=wx1&package=2"
        // The pay link is offered twice. The page must start WeChat only once, as shown by the
        // empty second poll of started activities.
        client.shouldOverrideUrlLoading(web, payLink)
        client.shouldOverrideUrlLoading(web, payLink)
        val toWechat = shadowOf(page).nextStartedActivityForResult
        assertEquals(payLink, toWechat.intent.dataString)
        assertNull(shadowOf(page).nextStartedActivityForResult)
        assertTrue(FtSDKTools.getInstance().isLoadH5Activity)

        // WeChat returns.
        shadowOf(page).receiveResult(toWechat.intent, Activity.RESULT_OK, null)
        assertEquals("wxPayCallback", hwyPayEvents().single()["eventName"])
        assertEquals("wechatPay", CollectionHelper.collectedEvents.single().au)
        assertEquals("", FtSDKTools.getInstance().firstCallWechat)
        assertFalse(FtSDKTools.getInstance().isLoadH5Activity)
        assertTrue(page.isFinishing)
    }

    @Test
    fun miniProgramReturnSendsCallbackOnlyForItsRequestCode() {
        bridge.launchMiniProgramPayByUrlScheme("weixin://dl/business/?t=abc", RecordingPromise())
        val sent = shadowOf(game).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW, sent.intent.action)
        assertEquals("weixin://dl/business/?t=abc", sent.intent.dataString)

        // A result under the H5 page's code 13279 must produce no callback. Only the mini
        // program's own request code does, and with null data its eventData is an empty string.
        Proxyer.getInstance().onActivityResult(13279, Activity.RESULT_OK, null)
        Proxyer.getInstance().onActivityResult(sent.requestCode, Activity.RESULT_OK, null)

        assertEquals(listOf("miniProgramPayCallback" to ""), hwyPayEvents().map { it["eventName"] to it["eventData"] })
    }

    @Test
    fun appHelpersReadPackagesAndOpenChooser() {
        val app = RuntimeEnvironment.getApplication()
        // Installing the package in the shadow package manager is what makes isAppInstall resolve
        // true.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val installed = RecordingPromise().also { bridge.isAppInstall("com.tencent.mm", it) }
        assertEquals(true, installed.resolved)

        // An empty URL starts nothing. A real URL is wrapped in a chooser whose title is the given
        // string and whose inner Intent carries the URL.
        bridge.startDownloadApp("")
        assertNull(shadowOf(game).nextStartedActivity)
        bridge.startDownloadApp("https://dl.example.com/game.apk")
        val chooser = shadowOf(game).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("请选择浏览器打开", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The single-argument getParcelableExtra is deprecated on newer APIs but still returns the
        // wrapped Intent here.
        @Suppress("DEPRECATION")
        val target = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://dl.example.com/game.apk", target.dataString)

        val label = RecordingPromise().also { bridge.getAppLabelName(it) }
        // The expected label is read from the same package manager, so the check holds whatever
        // label the test app has.
        assertEquals(app.packageManager.getApplicationLabel(app.applicationInfo).toString(), label.resolved)
    }
}
