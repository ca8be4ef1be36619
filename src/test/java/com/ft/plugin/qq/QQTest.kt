/*
 * Tests the QQ bridge against the Tencent SDK under Robolectric. start resets the process-wide
 * QQHelper, marks the RN SDK as running, installs a fake QQ package, builds the bridge and sets it
 * up with appId 1101. Each login or share starts an activity: request() returns that Intent, and
 * answer() hands a result back through the router proxy's onActivityResult, which is how the
 * bridge settles its pending promise. ok() builds a success result by wrapping a JSON string under
 * the SDK's response key. The tests cover login, the cached session, text, image and webpage
 * shares, and the reject codes for errors and cancels.
 */
package com.ft.plugin.qq

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.dratetor.router.extra.gen.component.initTSRNQQComponent
import com.dratetor.router.extra.gen.component.tSRNQQComponent
import com.dratetor.router.launcher.Proxyer
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.ft.plugin.RecordingPromise
import com.ft.plugin.TestHost
import com.jalvivel.foundation.tools.BaseSdkTools
import com.tencent.tauth.Tencent
import com.tencent.connect.common.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QQTest {
    private lateinit var activity: Activity
    private lateinit var bridge: TSRNQQBridge

    @Before
    fun start() {
        // QQHelper is process-wide: forget the SDK a previous test set up.
        QQHelper.instance.apply {
            // The private isInited flag is cleared through reflection and api is nulled, so setup
            // in this test builds everything again.
            javaClass.getDeclaredField("isInited").apply { isAccessible = true }.setBoolean(this, false)
            api = null
        }
        BaseSdkTools.getInstance().isRNSdkRunning = true
        val react = TestHost.start()
        initTSRNQQComponent()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        react.setCurrentActivity(activity)
        // The fake QQ package makes isInstall resolve true.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = Tencent.QQ_PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = Tencent.QQ_PACKAGE }
        })
        bridge = tSRNQQComponent.getReactPackage().createNativeModules(react).single() as TSRNQQBridge
        bridge.setup(JavaOnlyMap().apply { putString("appId", "1101") })
    }

    /**
     * Returns the next Intent started from the game activity.
     */
    private fun request(): Intent = TestHost.awaitStarted(activity)

    private fun answer(requestCode: Int, resultCode: Int, data: Intent) {
        // Results go through the router proxy, not the bridge directly, so this also checks that
        // the bridge is wired to activity results.
        Proxyer.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The response key holds QQ's JSON answer; "{}" is enough for a share to succeed.
     */
    private fun ok(json: String) = Intent().putExtra(Constants.KEY_RESPONSE, json)

    /**
     * The contentType codes used here are 1 for text, 2 for image and 3 for webpage. The platform
     * is passed as its int value.
     */
    private fun share(contentType: Int, platform: ePlatform, payload: ReadableMap, promise: RecordingPromise) =
        bridge.share(JavaOnlyMap().apply {
            putInt("contentType", contentType)
            putInt("platformType", platform.value)
            putMap("payload", payload)
        }, promise)

    @Test
    fun loginAndSharesReachQQAndSettleThePromises() {
        // Pins the bundled SDK version string.
        RecordingPromise().also { bridge.sdkVersion(it); assertEquals("3.5.17.3", it.resolved) }
        RecordingPromise().also { bridge.isInstall(it); assertEquals(true, it.resolved) }

        val login = RecordingPromise()
        bridge.login(JavaOnlyMap(), login)
        val sent = request()
        assertEquals(Tencent.ACTION_LOGIN, sent.action)
        assertEquals("1101", sent.getStringExtra(Tencent.KEY_APP_ID))
        assertEquals("com.ft.plugin.qq.share.provider", sent.getStringExtra(Tencent.KEY_FILE_PROVIDER_AUTHORITY))
        assertEquals("all", sent.getStringExtra(Constants.KEY_SCOPE))
        // The JSON's access_token and openid are exposed to JS as accessToken and openId.
        answer(Constants.REQUEST_LOGIN, Activity.RESULT_OK, ok("""{"access_token":"tok","openid":"oid","expires_in":7776000}"""))
        val user = login.resolved as WritableMap
        assertEquals("tok" to "oid", user.getString("accessToken") to user.getString("openId"))
        // While that session is valid, a second login answers with it.
        val again = RecordingPromise()
        bridge.login(JavaOnlyMap(), again)
        assertEquals("tok", (again.resolved as WritableMap).getString("accessToken"))

        val text = RecordingPromise()
        share(1, ePlatform.kQQ, JavaOnlyMap().apply { putString("text", "hello") }, text)
        request().let {
            assertEquals(Tencent.ACTION_SHARE_TO_QQ, it.action)
            assertEquals("hello", it.getStringExtra("title"))
            // A text-only share to QQ still carries cflag 2 and a fixed targetUrl, since the
            // payload supplies neither.
            assertEquals(2, it.getIntExtra("cflag", 0))
            assertEquals("https://www.baidu.com", it.getStringExtra("targetUrl"))
        }
        answer(Constants.REQUEST_QQ_SHARE, Activity.RESULT_OK, ok("{}"))
        assertTrue(text.resolved is WritableMap)

        val image = RecordingPromise()
        share(2, ePlatform.kQQZone, JavaOnlyMap().apply { putString("url", "/sdcard/shot.png") }, image)
        request().let {
            assertEquals(Tencent.ACTION_PUBLISH_TO_QZONE, it.action)
            // An image share to QZone is sent as req_type 3, with the path placed in an imageUrl
            // list.
            assertEquals(3, it.getIntExtra("req_type", 0))
            assertEquals(listOf("/sdcard/shot.png"), it.getStringArrayListExtra("imageUrl"))
        }
        answer(Constants.REQUEST_QZONE_SHARE, Activity.RESULT_OK, ok("{}"))
        assertTrue(image.resolved is WritableMap)

        val page = RecordingPromise()
        share(3, ePlatform.kQQZone, JavaOnlyMap().apply {
            putString("webpageDescr", "desc")
            putString("webpageURL", "https://game.example/page")
            putString("webpageThumImage", "https://game.example/t.png")
        }, page)
        request().let {
            assertEquals(Tencent.ACTION_SHARE_TO_QZONE, it.action)
            // For a webpage share, webpageDescr becomes the title, and the thumbnail URL is sent
            // as imageUrl.
            assertEquals("desc", it.getStringExtra("title"))
            assertEquals("https://game.example/page", it.getStringExtra("targetUrl"))
            assertEquals("https://game.example/t.png", it.getStringExtra("imageUrl"))
        }
        answer(Constants.REQUEST_QZONE_SHARE, Activity.RESULT_OK, ok("{}"))
        assertTrue(page.resolved is WritableMap)

        // Image shares to QQ itself send the local path.
        share(2, ePlatform.kQQ, JavaOnlyMap().apply { putString("url", "/sdcard/shot.png") }, RecordingPromise())
        // No answer is sent, so this promise stays pending; only the Intent is checked.
        assertEquals("/sdcard/shot.png", request().getStringExtra("imageLocalUrl"))
    }

    @Test
    fun cancelsAndErrorsRejectWithTheirCodes() {
        val login = RecordingPromise()
        bridge.login(JavaOnlyMap(), login)
        assertNotNull(request())
        answer(Constants.REQUEST_LOGIN, Activity.RESULT_OK, Intent()
            .putExtra(Constants.KEY_ERROR_CODE, 110405).putExtra(Constants.KEY_ERROR_MSG, "app blocked"))
        // Login errors reject with QQ's own error code as the code string and its message as the
        // message.
        assertEquals("110405" to "app blocked", login.rejectCode to login.rejectMessage)

        val text = JavaOnlyMap().apply { putString("text", "hi") }
        val cancelled = RecordingPromise()
        share(1, ePlatform.kQQ, text, cancelled)
        // A cancelled activity result rejects the share with "-2".
        answer(Constants.REQUEST_QQ_SHARE, Activity.RESULT_CANCELED, Intent())
        assertEquals("-2", cancelled.rejectCode)

        // Share errors always reject with -1, whatever QQ's own code.
        val failed = RecordingPromise()
        share(1, ePlatform.kQQZone, text, failed)
        answer(Constants.REQUEST_QZONE_SHARE, Activity.RESULT_OK, Intent()
            .putExtra(Constants.KEY_ERROR_CODE, -6).putExtra(Constants.KEY_ERROR_MSG, "bad params"))
        assertEquals("-1" to "bad params", failed.rejectCode to failed.rejectMessage)
    }
}
