/*
 * Bridges React Native calls to the Douyin open SDK: init configures the SDK with a client key,
 * and tryDouYinAuth, shareImage and shareVideo each build an SDK request whose outcome settles a
 * React promise. Each request method first wraps its promise in an IDouyinCallback and stores it
 * in mloginCallback or mShareCallback, then sends the request, calling fail itself if sending
 * returns false. When checkVersionValid reports FileProvider support, getFileUri turns local file
 * paths into content URIs before sharing. emitEvent pushes a share result code to JavaScript as an
 * event.
 */
package com.ft.plugin.douyin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.base.ImageAlbumObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.TitleObject
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.dratetor.reactnative.ReactMapUtils
import com.dratetor.reactnative.RnHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class DouyinHelper {
    companion object {
        /**
         * Created on first access and shared by every caller.
         */
        val instance: DouyinHelper by lazy { DouyinHelper() }

        /**
         * The instance property already compiles to a getInstance getter in the companion, so this
         * JvmName is what keeps the two JVM signatures from clashing; Java callers use
         * sharedInstance.
         */
        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

    /**
     * Each field holds only the latest request's callback; a new login or share overwrites it, so
     * an earlier pending promise can no longer be reached through the field.
     */
    var mloginCallback: IDouyinCallback? = null
    var mShareCallback: IDouyinCallback? = null

    /**
     * Resolves with a map holding the authorization code; fail rejects with code -1, using a
     * default message when errorInfo is null, and cancel rejects with -2.
     */
    private fun createLoginCallback(promise: Promise): IDouyinCallback {
        return object : IDouyinCallback {
            override fun success(successInfo: Any?) {
                val map = Arguments.createMap().apply {
                    // success must receive an Authorization.Response; any other value throws
                    // ClassCastException here, before resolve, so the promise is not settled.
                    putString("code", (successInfo as Authorization.Response).authCode)
                }
                promise.resolve(map)
            }

            override fun fail(errorInfo: String?) {
                rejectWithError(promise, -1, errorInfo ?: "登录失败")
            }

            override fun cancel() {
                rejectWithError(promise, -2, "用户已取消")
            }
        }
    }

    /**
     * Mirrors the login callback, but success resolves with an empty map and cancel rejects with
     * code 3005 instead of -2.
     */
    private fun createShareCallback(promise: Promise): IDouyinCallback {
        return object : IDouyinCallback {
            override fun success(successInfo: Any?) {
                val map = Arguments.createMap()
                promise.resolve(map)
            }

            override fun fail(errorInfo: String?) {
                rejectWithError(promise, -1, errorInfo ?: "分享失败")
            }

            override fun cancel() {
                rejectWithError(promise, 3005, "用户已取消")
            }
        }
    }

    /**
     * Promise codes are strings, so the number is turned to text, e.g. -1 becomes "-1".
     */
    private fun rejectWithError(promise: Promise, code: Int, message: String?) {
        promise.reject(code.toString(), message);
    }

    fun init(context: Context, dyKey: String) {
        // An empty key only logs and returns, so the SDK config is not set by this call.
        if (dyKey.isEmpty()) {
            ShareTikTokLog.i("init fail|dyKey null!!!")
            return
        }
        // Only the part before the first backtick is used, e.g. "abc`def" gives "abc"; a key with
        // no backtick is used whole.
        val key = dyKey.split("`")[0]
        DouYinOpenApiFactory.initConfig(
            DouYinOpenSDKConfig.Builder()
                .context(context)
                .clientKey(key)
                .autoStartTracker(true)
                .build()
        )
        ShareTikTokLog.i("init success|$key")
    }

    fun tryDouYinAuth(activity: Activity, promise: Promise) {
        // The callback is stored before the request goes out, so it is in place when the result
        // comes back.
        mloginCallback = createLoginCallback(promise)
        val req = Authorization.Request()
        // Only the user_info scope is requested.
        req.scope = "user_info"
        // When create returns null or the request cannot be sent, the login fails.
        if (DouYinOpenApiFactory.create(activity)?.authorize(req) != true) {
            mloginCallback?.fail(null)
        }
    }

    /**
     * Reads imagePath and topic as "|"-separated lists, e.g. "/a.jpg|/b.jpg" gives two media
     * entries. With imageAlbumMode "2" the images form an image album; any other value puts them
     * in a VideoObject's path list. An empty imagePath attaches no media content at all.
     */
    fun shareImage(
        activity: Activity,
        map: ReadableMap,
        promise: Promise,
    ) {
        mShareCallback = createShareCallback(promise)
        val images = ReactMapUtils.getMapStringValue(map, "imagePath")
        val title = ReactMapUtils.getMapStringValue(map, "title")
        val tags = ReactMapUtils.getMapStringValue(map, "topic")
        val landedPageType = ReactMapUtils.getMapStringValue(map, "landedPageType")
        val imageAlbumMode = ReactMapUtils.getMapStringValue(map, "imageAlbumMode")

        ShareTikTokLog.i("title:$title")

        val request = Share.Request()
        request.newShare = true

        val shareParam = ShareParam()
        val titleObject = TitleObject()
        titleObject.title = title
        shareParam.titleObject = titleObject
        request.shareParam = shareParam


        var mediaContent = MediaContent()
        if (!TextUtils.isEmpty(images)) {
            val uriList: ArrayList<String> = ArrayList()
            images.split("|").forEach {
                // The support check runs once per path and creates a new API object each time.
                // When it passes, paths whose file is missing get a null URI and are skipped; when
                // it fails, the raw path string is passed on.
                if (checkVersionValid(activity) && checkAndroidNotBelowN()) {
                    val uriResult = getFileUri(activity, File(it))
                    if (uriResult != null) uriList += uriResult
                } else {
                    uriList += it
                }
            }
            if (imageAlbumMode == "2") {
                mediaContent.mMediaObject = ImageAlbumObject(uriList, true)
                request.mMediaContent = mediaContent
            } else {
                var videoObject = VideoObject()
                videoObject.mVideoPaths = uriList
                mediaContent.mMediaObject = videoObject
                request.mMediaContent = mediaContent
            }
        }
        // Every segment is kept, so "a||b" yields an empty tag between "a" and "b".
        if (!TextUtils.isEmpty(tags)) {
            var list: ArrayList<String> = ArrayList()
            tags.split("|").forEach {
                list.add(it)
            }
            request.mHashTagList = list
        }
        val api = DouYinOpenApiFactory.create(activity)
        // Direct publishing is requested only when landedPageType is "1" and the installed app
        // supports it; otherwise shareToPublish keeps its default.
        if (!TextUtils.isEmpty(landedPageType) && "1" == landedPageType) {
            if (api.isAppSupportShare) {
                request.shareToPublish = true
            }
        }
        ShareTikTokLog.i("share image...")
        // A false return means the request was not sent, so the promise is rejected with code -1
        // and the default failure message.
        if (!api.share(request)) mShareCallback?.fail(null)
    }

    /**
     * Like shareImage, but imagePath is one video path and is not split on "|"; only topic is
     * split.
     */
    fun shareVideo(activity: Activity, map: ReadableMap, promise: Promise) {
        mShareCallback = createShareCallback(promise)
        val title = ReactMapUtils.getMapStringValue(map, "title")
        val imagePath = ReactMapUtils.getMapStringValue(map, "imagePath")
        val topics = ReactMapUtils.getMapStringValue(map, "topic")
        val landedPageType = ReactMapUtils.getMapStringValue(map, "landedPageType")

        val request = Share.Request()
        request.newShare = true
        val api = DouYinOpenApiFactory.create(activity)


        // The list is attached only when topic is non-empty; otherwise mHashTagList keeps its
        // default.
        var list: ArrayList<String> = ArrayList()
        if (!topics.isNullOrEmpty()) {
            topics.split("|").forEach { list.add(it) }
            ShareTikTokLog.i("tags:$list")
            request.mHashTagList = list
        }

        val videoObject = VideoObject()

        ShareTikTokLog.i("title:$title")

        val shareParam = ShareParam()
        val titleObject = TitleObject()

        titleObject.title = title
        shareParam.titleObject = titleObject

        request.shareParam = shareParam


        if (!landedPageType.isNullOrEmpty() && "1" == landedPageType) {
            ShareTikTokLog.i("landedPageType:$landedPageType")
            if (api.isAppSupportShare) {
                request.shareToPublish = true
            }
        }
        if (checkVersionValid(activity) && checkAndroidNotBelowN()) {
            // A missing file is dropped, as in shareImage.
            videoObject.mVideoPaths = ArrayList(listOfNotNull(getFileUri(activity, File(imagePath))))
        } else {
            // Without FileProvider support the raw path is sent even if no file exists there.
            videoObject.mVideoPaths = arrayListOf(imagePath)
        }

        val mediaContent = MediaContent()
        mediaContent.mMediaObject = videoObject
        request.mMediaContent = mediaContent

        ShareTikTokLog.i("share video...")
        // As in shareImage, a false return rejects the promise through fail(null).
        if (!api.share(request)) mShareCallback?.fail(null)
    }

    /**
     * Looks up the registered ReactHelperProtocol component by its class's canonical name and
     * emits code under douyinShareCallbackListener; if no such component is found it returns
     * without emitting.
     */
    fun emitEvent(code: Int) {
        val canonicalName = ReactHelperProtocol::class.java.canonicalName
        val reactHelper = ComponentPool.getInstance().getComponent(canonicalName ?: "") as? ReactHelperProtocol
            ?: return
        // This cast throws if getReactInstanceManager returns anything other than a
        // ReactInstanceManager.
        val reactInstanceManager = reactHelper.getReactInstanceManager() as ReactInstanceManager

        ShareTikTokLog.rnI("share callback...")
        RnHelper.emitEvent(
            reactInstanceManager,
            "douyinShareCallbackListener",
            code
        )
    }

    /**
     * Returns a content URI string for an existing file, or null for a null or missing file.
     */
    fun getFileUri(activity: Activity, file: File?): String? {
        if (null == file || !file.exists()) {
            Debugger.info("file not exist")
            return null
        }
        // The authority is the package name plus a fixed suffix, e.g. com.example.app gives
        // com.example.app.douyin.share.provider; it must match the authority DouyinProvider is
        // declared under.
        val authority: String = activity.packageName + ".douyin.share.provider"
        Debugger.debug("authority|$authority")
        val uri = DouyinProvider.getUriForFile(activity, authority, file)
        // Read access is granted to the Douyin app package so it can open the URI it is handed.
        activity.grantUriPermission(
            "com.ss.android.ugc.aweme",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return uri.toString()
    }

    /**
     * 检查抖音版本是否支持通过 FileProvider 分享
     */
    private fun checkVersionValid(activity: Activity): Boolean {
        return DouYinOpenApiFactory.create(activity).isShareSupportFileProvider
    }

    // 下载图片到应用外部图片目录，失败时返回空字符串
    private fun downloadPicture(source: String): String {
        try {
            val url = URL(source)
            val read = DataInputStream(url.openStream())
            val dir =
                ProxyPool.getInstance().context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            dir?.mkdirs()
            // The file is named from the current time in milliseconds with a .jpg suffix.
            val file = File(dir, "${System.currentTimeMillis()}.jpg")
            // use closes both streams, even when copying throws; data is copied in 1024-byte
            // chunks.
            read.use { stream ->
                FileOutputStream(file).use { output ->
                    stream.copyTo(output, 1024)
                }
            }
            return file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    private fun checkAndroidNotBelowN(): Boolean {
        return true
    }
}
