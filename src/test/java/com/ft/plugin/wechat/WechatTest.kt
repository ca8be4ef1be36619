/*
 * Tests the WeChat module. start clears the process-wide WechatShareHelper, registers the
 * component plus a Biscuit instance, gives React a current activity, installs a fake WeChat
 * package, builds the module and sets it up with appId wx123. Requests leave as Intents started
 * from the application, which request() reads. answer() turns an SDK response into Bundle extras
 * and creates WxCallbackActivity with them; that callback is the only way the module's pending
 * promise settles here. picture() writes a real PNG file, so image and thumbnail shares have bytes
 * to send. The tests cover login, three share kinds, the mini program launch, and how the callback
 * maps cancels, errors and unreadable Intents.
 */
package com.ft.plugin.wechat

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Bundle
import com.brivadex.share.newactivity.WxCallbackActivity
import com.dratetor.router.extra.gen.component.initWechatComponent
import com.dratetor.router.extra.gen.component.wechatComponent
import com.dratetor.router.process.initComponent
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.WritableMap
import com.ft.plugin.RecordingPromise
import com.ft.plugin.TestHost
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.File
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
import sdk.proxy.component.biscuit.Biscuit

@RunWith(RobolectricTestRunner::class)
class WechatTest {
    private lateinit var app: Application
    private lateinit var module: TSRNWechatModule

    @Before
    fun start() {
        // WechatShareHelper is process-wide: forget the API a previous test set up.
        WechatShareHelper.instance.apply {
            // Only the private isInited flag is reset, through reflection, so setup below
            // initialises the API again.
            javaClass.getDeclaredField("isInited").apply { isAccessible = true }.setBoolean(this, false)
        }
        val react = TestHost.start()
        app = RuntimeEnvironment.getApplication()
        initWechatComponent()
        // The Biscuit is registered in the router under the name "Biscuit", and its files live in
        // cacheDir/biscuit.
        initComponent(Biscuit(File(app.cacheDir, "biscuit")), 0, "Biscuit")
        react.setCurrentActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
        // A WeChat new enough (7.0.13) to read shared files through the FileProvider.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = ConstantsAPI.WX_PACKAGE
            longVersionCode = 0x27000D00
            applicationInfo = ApplicationInfo().apply { packageName = ConstantsAPI.WX_PACKAGE }
        })
        // Built only after the package is installed, so the module sees WeChat as present.
        module = (wechatComponent.getReactPackage() as ReactPackage).createNativeModules(react).single() as TSRNWechatModule
        module.setup(JavaOnlyMap().apply { putString("appId", "wx123") })
    }

    /**
     * Unlike the QQ test, the Intents here are started from the application context, not the
     * activity.
     */
    private fun request(): Intent = TestHost.awaitStarted(app)

    private fun answer(resp: BaseResp) {
        // toBundle writes the response's fields into the extras, and the callback activity reads
        // them back.
        val extras = Bundle().also { resp.toBundle(it) }
        // Only create() runs, and that step alone is enough for the callback to settle the
        // promise.
        Robolectric.buildActivity(WxCallbackActivity::class.java, Intent().putExtras(extras)).create()
    }

    private fun share(contentType: Int, platformType: Int, payload: JavaOnlyMap, promise: RecordingPromise) =
        module.share(JavaOnlyMap().apply {
            putInt("contentType", contentType)
            putInt("platformType", platformType)
            putMap("payload", payload)
        }, promise)

    /**
     * Writes an 8x8 ARGB bitmap as PNG at quality 100 and returns the file's path.
     */
    private fun picture(name: String) = File(app.filesDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    @Test
    fun loginSharesAndMiniProgramReachWechat() {
        // Pins the bundled OpenSDK version string.
        RecordingPromise().also { module.sdkVersion(it); assertEquals("6.8.34", it.resolved) }
        RecordingPromise().also { module.isInstall(it); assertEquals(true, it.resolved) }

        val login = RecordingPromise()
        module.login(JavaOnlyMap(), login)
        request().let {
            assertEquals(ConstantsAPI.ACTION_SEND_REQ, it.action)
            assertEquals("wx123", it.getStringExtra(ConstantsAPI.KEY_APP_ID))
            assertEquals("snsapi_userinfo", it.getStringExtra(SendAuth.KEY_SCOPE))
        }
        answer(SendAuth.Resp().apply { code = "wx-code" })
        assertEquals("wx-code", (login.resolved as WritableMap).getString("code"))

        val text = RecordingPromise()
        // kWechatMoments maps to the timeline scene, while kWechat further down maps to the
        // session scene.
        share(1, Platform.kWechatMoments.value, JavaOnlyMap().apply { putString("text", "hello") }, text)
        request().let {
            assertEquals(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, it.getIntExtra(ConstantsAPI.KEY_COMMAND_TYPE, 0))
            assertEquals("hello", it.getStringExtra(WXTextObject.KEY_TEXT))
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, it.getIntExtra(SendMessageToWX.KEY_SCENE, -1))
        }
        answer(SendMessageToWX.Resp())
        assertTrue(text.resolved is WritableMap)

        val image = RecordingPromise()
        share(2, Platform.kWechat.value, JavaOnlyMap().apply { putString("url", picture("shot.png")) }, image)
        request().let {
            // The local file path is rewritten to a content URI under the plugin's provider
            // authority, and thumbnail bytes are built from the same image.
            assertTrue(it.getStringExtra(WXImageObject.KEY_IMAGE_PATH)!!.startsWith("content://com.ft.plugin.wechat.provider/"))
            assertTrue(it.getByteArrayExtra(WXMediaMessage.KEY_THUMB_DATA)!!.isNotEmpty())
            assertEquals(SendMessageToWX.Req.WXSceneSession, it.getIntExtra(SendMessageToWX.KEY_SCENE, -1))
        }
        answer(SendMessageToWX.Resp())
        assertTrue(image.resolved is WritableMap)

        val page = RecordingPromise()
        share(3, Platform.kWechat.value, JavaOnlyMap().apply {
            putString("webpageURL", "https://game.example/page")
            putString("webpageTitle", "Title")
            putString("webpageDescr", "desc")
            // The local thumbnail file is read into the message's thumb data, so the byte array
            // below is non-empty.
            putString("webpageThumImage", picture("thumb.png"))
        }, page)
        request().let {
            assertEquals("https://game.example/page", it.getStringExtra(WXWebpageObject.KEY_WEBPAGE_URL))
            assertEquals("Title" to "desc", it.getStringExtra(WXMediaMessage.KEY_TITLE) to it.getStringExtra(WXMediaMessage.KEY_DESCRIPTION))
            assertTrue(it.getByteArrayExtra(WXMediaMessage.KEY_THUMB_DATA)!!.isNotEmpty())
        }
        answer(SendMessageToWX.Resp())
        assertTrue(page.resolved is WritableMap)

        module.linkToWxMiniProgram(JavaOnlyMap().apply {
            putString("userName", "gh_abc")
            putString("path", "pages/pay")
            // The mini program type arrives as the string "2" and is sent as
            // MINIPTOGRAM_TYPE_PREVIEW.
            putString("miniProgramType", "2")
        })
        request().let {
            assertEquals(ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM, it.getIntExtra(ConstantsAPI.KEY_COMMAND_TYPE, 0))
            assertEquals("gh_abc" to "pages/pay", it.getStringExtra(WXMiniProgramObject.KEY_USER_NAME) to it.getStringExtra(WXMiniProgramObject.KEY_PATH))
            assertEquals(WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_PREVIEW, it.getIntExtra(WXMiniProgramObject.KEY_TYPE, -1))
        }
    }

    @Test
    fun callbackActivityRoutesCancelsAndErrors() {
        val cancelled = RecordingPromise()
        module.login(JavaOnlyMap(), cancelled)
        // A user cancel rejects the login with "-2".
        answer(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals("-2", cancelled.rejectCode)

        val denied = RecordingPromise()
        module.login(JavaOnlyMap(), denied)
        // Any other error code, 3 here, rejects with "-1" and uses errStr as the message.
        answer(SendAuth.Resp().apply { errCode = 3; errStr = "denied" })
        assertEquals("-1" to "denied", denied.rejectCode to denied.rejectMessage)

        // An Intent holding no answer fails the pending login.
        val broken = RecordingPromise()
        module.login(JavaOnlyMap(), broken)
        // An Intent without response extras rejects the pending login with the fixed onCreate
        // error message.
        Robolectric.buildActivity(WxCallbackActivity::class.java, Intent()).create()
        assertEquals("-1" to "WxCallbackActivity onCreate error", broken.rejectCode to broken.rejectMessage)

        val text = JavaOnlyMap().apply { putString("text", "hi") }
        val shareCancelled = RecordingPromise()
        share(1, Platform.kWechat.value, text, shareCancelled)
        // A share cancel also maps to "-2".
        answer(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals("-2", shareCancelled.rejectCode)

        // A mini program's success is not a share answer; its failure is.
        val failed = RecordingPromise()
        share(1, Platform.kWechat.value, text, failed)
        // The mini program answer with the default error code leaves the pending share unsettled.
        answer(WXLaunchMiniProgram.Resp())
        assertFalse(failed.settled)
        answer(WXLaunchMiniProgram.Resp().apply { errCode = 2; errStr = "not sent" })
        // The failure answer carries code 2, yet the share rejects with "-1" and the response's
        // errStr.
        assertEquals("-1" to "not sent", failed.rejectCode to failed.rejectMessage)
    }
}
