/*
 * Checks the Douyin module end to end, without Douyin itself. The setup supplies a project sdkJson
 * with the app id, registers and creates the component, runs the router's onCreate, and installs
 * the Douyin package in the shadow package manager. Each call's request is read as the next
 * activity started from the test activity. The answer is played back by building
 * TikTokCallbackActivity with the response serialized into its extras, and the module then settles
 * the pending RecordingPromise.
 */
package com.ft.plugin.douyin

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.brivadex.share.callbackact.TikTokCallbackActivity
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.base.ImageAlbumObject
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.dratetor.router.extra.gen.component.douyinComponent
import com.dratetor.router.extra.gen.component.initDouyinComponent
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.pool.ProxyPool
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.WritableMap
import com.ft.plugin.RecordingPromise
import com.ft.plugin.TestHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DouyinTest {
    private lateinit var activity: Activity
    private lateinit var module: DouyinModule

    /** The host's start: project sdkJson, component registered and created, Douyin installed. */
    @Before
    fun start() {
        val react = TestHost.start()
        // sdkJson holds params as a nested JSON string; the id configured as dykey`extra reaches
        // the login request as client key "dykey".
        ProxyPool.getInstance().projectInfo.sdkJson = """{"params":"{\"ts_douyin_app_id\":\"dykey`extra\"}"}"""
        initDouyinComponent()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        react.setCurrentActivity(activity)
        // The router has to see the activity being created before the module's calls can reach it.
        Proxyer.getInstance().onCreate(activity)
        // Installing the Douyin package with its ApplicationInfo is what makes isInstall resolve
        // true.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = DouYinOpenApi.DOUYIN_PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = DouYinOpenApi.DOUYIN_PACKAGE }
        })
        module = (douyinComponent.getReactPackage() as ReactPackage).createNativeModules(react).single() as DouyinModule
    }

    /** Plays Douyin: takes the request the project sent and answers into TikTokCallbackActivity. */
    private fun request(): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Serializes the response into a Bundle, then creates the callback activity with it; create()
     * alone is enough to deliver the answer.
     */
    private fun answer(resp: BaseResp) {
        val extras = Bundle().also { resp.toBundle(it) }
        Robolectric.buildActivity(TikTokCallbackActivity::class.java, Intent().putExtras(extras)).create()
    }

    /**
     * Shared files are expected as content URIs of this provider, under files/ with the file name.
     */
    private fun uri(name: String) = "content://com.ft.plugin.douyin.share.provider/files/$name"

    @Test
    fun loginAndSharesGoThroughDouyinAndSettleThePromises() {
        RecordingPromise().also { module.sdkVersion(it); assertEquals("0.2.0.9", it.resolved) }
        RecordingPromise().also { module.isInstall(it); assertEquals(true, it.resolved) }

        val login = RecordingPromise()
        module.login(JavaOnlyMap(), login)
        val auth = request()
        assertEquals(DouYinOpenApi.ACTION_AUTHORIZE, auth.action)
        assertEquals("dykey", auth.getStringExtra(DouYinOpenApi.KEY_CLIENT_KEY))
        assertEquals("user_info", auth.getStringExtra(Authorization.KEY_SCOPE))
        answer(Authorization.Response().apply { authCode = "code-1" })
        assertEquals("code-1", (login.resolved as WritableMap).getString("code"))

        File(activity.filesDir, "a.jpg").writeText("a")
        File(activity.filesDir, "b.jpg").writeText("b")
        val album = RecordingPromise()
        val image = JavaOnlyMap().apply {
            // Paths are separated by "|". gone.jpg does not exist and is left out, so two URIs
            // remain.
            putString("imagePath", "${activity.filesDir}/a.jpg|${activity.filesDir}/gone.jpg|${activity.filesDir}/b.jpg")
            putString("title", "My post")
            // The topic is split on "|" into hashtags. With landedPageType "1", the request asks
            // to share to publish; the video share below sets none and the flag is false.
            putString("topic", "game|fun")
            putString("landedPageType", "1")
            // Album mode "2" sends the images as an image album with the album flag set.
            putString("imageAlbumMode", "2")
        }
        module.shareImage(image, album)
        val share = request()
        assertEquals(DouYinOpenApi.ACTION_SHARE, share.action)
        assertEquals(listOf(uri("a.jpg"), uri("b.jpg")), share.getStringArrayListExtra(ImageAlbumObject.KEY_IMAGE_PATHS))
        assertTrue(share.getBooleanExtra(ImageAlbumObject.KEY_IMAGE_ALBUM, false))
        assertEquals(listOf("game", "fun"), share.getStringArrayListExtra(Share.KEY_HASHTAGS))
        assertEquals("My post", share.getStringExtra(ShareParam.KEY_TITLE))
        assertTrue(share.getBooleanExtra(Share.KEY_SHARE_TO_PUBLISH, false))
        answer(Share.Response())
        assertTrue(album.resolved is WritableMap)

        // Any other album mode sends the images as video paths.
        module.shareImage(image.apply { putString("imageAlbumMode", "1") }, RecordingPromise())
        assertEquals(listOf(uri("a.jpg"), uri("b.jpg")), request().getStringArrayListExtra(VideoObject.KEY_VIDEO_PATHS))

        val video = RecordingPromise()
        module.shareVideo(JavaOnlyMap().apply { putString("imagePath", "${activity.filesDir}/a.jpg") }, video)
        val sent = request()
        assertEquals(listOf(uri("a.jpg")), sent.getStringArrayListExtra(VideoObject.KEY_VIDEO_PATHS))
        assertEquals(false, sent.getBooleanExtra(Share.KEY_SHARE_TO_PUBLISH, true))
        answer(Share.Response())
        assertTrue(video.resolved is WritableMap)
    }

    @Test
    fun cancelsAndErrorsRejectWithTheirCodes() {
        val login = RecordingPromise()
        module.login(JavaOnlyMap(), login)
        // A cancelled login rejects with "-2". Any other login error rejects with "-1" and the
        // response's errorMsg.
        answer(Authorization.Response().apply { errorCode = BaseResp.ERROR_CANCEL })
        assertEquals("-2", login.rejectCode)

        val denied = RecordingPromise()
        module.login(JavaOnlyMap(), denied)
        answer(Authorization.Response().apply { errorCode = -5; errorMsg = "denied" })
        assertEquals("-1" to "denied", denied.rejectCode to denied.rejectMessage)

        val video = JavaOnlyMap().apply { putString("imagePath", "${activity.filesDir}/v.mp4") }
        val cancelled = RecordingPromise()
        module.shareVideo(video, cancelled)
        answer(Share.Response().apply { errorCode = BaseResp.ERROR_CANCEL })
        // A cancelled share rejects with "3005", while other share errors use "-1" with the
        // message.
        assertEquals("3005", cancelled.rejectCode)

        val failed = RecordingPromise()
        module.shareVideo(video, failed)
        answer(Share.Response().apply { errorCode = -3; errorMsg = "too long" })
        assertEquals("-1" to "too long", failed.rejectCode to failed.rejectMessage)

        // An Intent holding no answer fails the pending share and the pending login.
        val broken = RecordingPromise()
        val brokenLogin = RecordingPromise()
        module.shareVideo(video, broken)
        module.login(JavaOnlyMap(), brokenLogin)
        // An Intent with no extras carries no response, so both the pending share and the pending
        // login are rejected with "-1" and the same message.
        Robolectric.buildActivity(TikTokCallbackActivity::class.java, Intent()).create()
        assertEquals("-1" to "Intent出错", broken.rejectCode to broken.rejectMessage)
        assertEquals("-1" to "Intent出错", brokenLogin.rejectCode to brokenLogin.rejectMessage)

        // With no activity on screen the call is refused at once.
        TestHost.react.setCurrentActivity(null)
        val away = RecordingPromise()
        module.login(JavaOnlyMap(), away)
        assertEquals("-1", away.rejectCode)
    }
}
