/*
 * Bridges React Native calls to the WeChat open SDK for login, sharing text, images, web pages and
 * mini programs, and launching mini programs. init must run first: it creates the shared IWXAPI
 * and stores the app id that the later calls rely on. Each share or login call stores a fresh
 * callback bound to its JS promise, then sends a request through wxApi; replies that come back
 * through wxhandleIntent are meant to be routed to those stored callbacks. Image and web-page
 * shares download and compress pictures on an IO coroutine before sending. Some failures are
 * reported to JS as a "wechatShareCallbackListener" event instead of through the promise.
 */
package com.ft.plugin.wechat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment

import bjm.fastjson.JSON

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
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import sdk.proxy.component.biscuit.CompressException
import sdk.proxy.component.biscuit.CompressListener

/**
 * Used as a process-wide singleton through the companion's instance, so the callback fields and
 * wxApi are shared by all callers.
 */
class WechatShareHelper {
    private lateinit var appId: String
    fun init(context: Context, appId: String) {
        // The guard makes later calls no-ops, even with a different appId, so the first registered
        // id stays in effect.
        if (isInited) {
            return
        }
        Debugger.info("wechat init==>appId|$appId")
        this.appId = appId
        wxApi = WXAPIFactory.createWXAPI(context, appId, false)
        wxApi.registerApp(appId)
        //注入wxApi，方便其他地方调用
        ProxyPool.getInstance().putField("WechatApi", wxApi)
        isInited = true
    }

    /**
     * Holds the callback for the most recent login only; a second wechatLogin replaces it, leaving
     * the earlier promise unreachable from here.
     */
    var mloginCallback: IWechatCallback? = null

    private fun createLoginCallback(promise: Promise): IWechatCallback =
        object : IWechatCallback {
            override fun success(successInfo: Any?) {
                val params = Arguments.createMap().apply {
                    // The cast requires the success payload to be a SendAuth.Resp; any other type
                    // throws ClassCastException here instead of resolving.
                    putString("code", (successInfo as SendAuth.Resp).code)
                }
                promise.resolve(params)
            }

            override fun fail(errorInfo: String?) {
                // Failures reject with code "-1", and cancellations with "-2", so JS can tell the
                // two apart by the string code.
                rejectWithError(promise, -1, errorInfo ?: "登录失败")
            }

            override fun cancel() {
                rejectWithError(promise, -2, "用户已取消")
            }
        }

    internal fun rejectWithError(promise: Promise, code: Int, message: String) {
        promise.reject(code.toString(), message)
    }

    /**
     * Like mloginCallback, only the last share's promise is kept; starting any share overwrites
     * it.
     */
    var mShareCallback: IWechatCallback? = null

    private fun createShareCallback(promise: Promise): IWechatCallback =
        object : IWechatCallback {
            override fun success(successInfo: Any?) {
                val params = Arguments.createMap()
                promise.resolve(params)
            }

            override fun fail(errorInfo: String?) {
                rejectWithError(promise, -1, errorInfo ?: "分享失败")
            }

            override fun cancel() {
                rejectWithError(promise, -2, "用户已取消")
            }

        }

    fun shareText(map: ReadableMap, promise: Promise) {
        mShareCallback = createShareCallback(promise)
        val chatType = ReactMapUtils.getMapIntValue(map, "platformType")
        val payloadMap = map.getMap("payload")!!
        val textObj = WXTextObject()
        val text = ReactMapUtils.getMapStringValue(payloadMap, "text")
        textObj.text = text
        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        msg.description = text
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = msg
        // platformType equal to kWechatMoments selects the Moments timeline; any other value,
        // including a missing one, goes to a chat session.
        req.scene = getScene(chatType == Platform.kWechatMoments.value)
        wxApi.sendReq(req)
    }

    fun shareImage(context: Context, map: ReadableMap, promise: Promise) {
        mShareCallback = createShareCallback(promise)
        val chatType = ReactMapUtils.getMapIntValue(map, "platformType")
        val payloadMap = map.getMap("payload")!!
        // Runs on an IO coroutine because the remote image may need a blocking network download
        // before compression.
        GlobalScope.launch(Dispatchers.IO) {
            var image = ReactMapUtils.getMapStringValue(payloadMap, "url")
            if (image.startsWith("http://") ||
                image.startsWith("https://")) {
                //下载图片
                image = downloadPicture(image)
            }
            compressImage(image, object : CompressListener {
                override fun onSuccess(newSourcePath: String) {
                    // A missing or undecodable compressed file stops the share here without
                    // sending a request.
                    val imageBitmap = readBitmap(newSourcePath) ?: return
                    // The thumbnail is half the size in each dimension, so an 800x600 image gives
                    // a 400x300 thumb, which keeps thumbData small.
                    val minBitmap = Bitmap.createScaledBitmap(
                        imageBitmap,
                        imageBitmap.width / 2,
                        imageBitmap.height / 2,
                        true
                    )
                    val wxmsg = WXMediaMessage()
                    // Shares by FileProvider URI only when the installed WeChat passes the version
                    // check; otherwise the bitmap itself is embedded in the message.
                    val shareAsFile = checkVersionValid(context) && checkAndroidNotBelowN()
                    if (shareAsFile) {
                        Debugger.info("适配 Android-11 使用FileProvider方式以文件形式分享")
                        //适配 Android-11的方式：以文件的形式分享
                        val imageObject = WXImageObject()
                        imageObject.imagePath = getFileUri(context, File(newSourcePath))
                        Debugger.info("imageObject.imagePath|${imageObject.imagePath}")

                        wxmsg.mediaObject = imageObject
                    } else {
                        Debugger.info("使用原有方式分享")
                        //原有方式
                        val imageObj = WXImageObject(imageBitmap)
                        wxmsg.mediaObject = imageObj
                    }

                    wxmsg.thumbData = bmpToByteArray(minBitmap, true)
                    val req = SendMessageToWX.Req()
                    req.message = wxmsg
                    req.transaction = buildTransaction("img")
                    req.scene = getScene(chatType == Platform.kWechatMoments.value)
                    wxApi.sendReq(req)
                }

                override fun onError(e: CompressException) {
                    // Compression failure is reported to JS as event status 1, not by rejecting
                    // the stored promise.
                    emitEvent(1)
                }

            })
        }
    }

    fun shareHtml(map: ReadableMap, promise: Promise) {
        mShareCallback = createShareCallback(promise)
        val chatType = ReactMapUtils.getMapIntValue(map, "platformType")
        val payloadMap = map.getMap("payload")!!
        GlobalScope.launch(Dispatchers.IO) {
            // Missing "webpageThumImage" or a failed download both leave an empty path, which the
            // else branch below turns into an error event.
            var imagePath = ReactMapUtils.getMapStringValue(payloadMap, "webpageThumImage")
            if (imagePath.startsWith("http://") ||
                imagePath.startsWith("https://")
            ) {
                //下载图片
                imagePath = downloadPicture(imagePath)
            }

            if (imagePath.isNotEmpty()) {
                compressImage(imagePath, object : CompressListener {
                    override fun onSuccess(newSourcePath: String) {
                        val thumbBitmap = BitmapFactory.decodeFile(newSourcePath)
                        val webpageObj = WXWebpageObject()
                        webpageObj.webpageUrl = ReactMapUtils.getMapStringValue(payloadMap, "webpageURL")
                        val msg = WXMediaMessage()
                        msg.mediaObject = webpageObj
                        msg.title = ReactMapUtils.getMapStringValue(payloadMap, "webpageTitle")
                        msg.description =
                            ReactMapUtils.getMapStringValue(payloadMap, "webpageDescr")
                        // The compressed file is decoded again here; the non-null assertion throws
                        // if it cannot be decoded.
                        msg.thumbData = bmpToByteArray(thumbBitmap!!, true)
                        val req = SendMessageToWX.Req()
                        req.message = msg
                        req.transaction = buildTransaction("webpage")
                        req.scene = getScene(chatType == Platform.kWechatMoments.value)
                        wxApi.sendReq(req)
                    }

                    override fun onError(e: CompressException) {
                        emitEvent(1)
                    }

                })
            }else{
                // The error event is emitted from the main thread when no thumbnail path is
                // available.
                withContext(Dispatchers.Main) {
                    emitEvent(1)
                }
            }
        }
    }

    fun wechatLogin(context: Context, promise: Promise) {
        val req = SendAuth.Req()
        // Requests the user-info scope; the authorization code from the reply is what
        // createLoginCallback resolves to JS.
        req.scope = "snsapi_userinfo"
        req.state = "none"
        mloginCallback = createLoginCallback(promise)
        wxApi.sendReq(req)
    }

    fun shareMiniProgram(context: Context, map: ReadableMap) {
        val miniProgramObj = WXMiniProgramObject()
        val dataJson = ReactMapUtils.getMapStringValue(map, "ext")
        Debugger.info("doshare==>shareMiniProgram|$dataJson")
        val data = JSON.parseObject(dataJson)
        miniProgramObj.webpageUrl = data.getString("webpageUrl") // 兼容低版本的网页链接
        miniProgramObj.miniprogramType =
            data.getString("miniprogramType").toInt() // 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = data.getString("userName") // 小程序原始id
        miniProgramObj.path = data.getString("path") // 小程序页面路径
        miniProgramObj.withShareTicket =
            data.getString("withShareTicket") == "1" // -> 是否使用带 shareTicket 的分享
        val msg = WXMediaMessage(miniProgramObj)

        msg.title = data.getString("title") // 小程序消息title
        msg.description = data.getString("description") // 小程序消息desc
        val filePath = data.getString("hdImagePath") // 小程序新版本的预览图路径
        // Without a readable preview image at hdImagePath the method returns silently and no
        // request is sent.
        val imageBitmap = readBitmap(filePath) ?: return

        val minBitmap = Bitmap.createScaledBitmap(
            imageBitmap,
            imageBitmap.width / 2,
            imageBitmap.height / 2,
            true
        )
        msg.thumbData = bmpToByteArray(minBitmap, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("miniProgram")
        req.message = msg
        // Mini-program cards are always sent to a chat session, regardless of any platform type.
        req.scene = SendMessageToWX.Req.WXSceneSession
        wxApi.sendReq(req)
    }

    fun launchMiniProgram(context: Context, map: ReadableMap) {
        val req = WXLaunchMiniProgram.Req()
        Debugger.info("doshare==>Launch mini program dataJson|$map")
        req.userName = ReactMapUtils.getMapStringValue(map, "userName")
        req.path = ReactMapUtils.getMapStringValue(map, "path")
        val mType = ReactMapUtils.getMapStringValue(map, "miniProgramType")
        // Only "1" and "2" select the test and preview builds; any other value, including a
        // missing one, launches the release build.
        val miniprogramType = when (mType) {
            "1" -> WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_TEST
            "2" -> WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_PREVIEW
            else -> WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        req.miniprogramType = miniprogramType
        Debugger.info("doshare==>Launch mini program type|$miniprogramType")
        wxApi.sendReq(req)
    }

    //region 分享相关

    lateinit var wxApi: IWXAPI

    private var isInited = false

    internal fun checkAndroidNotBelowN(): Boolean {
        return true
    }

    /**
     * true maps to the Moments timeline scene, false to a one-to-one or group chat session.
     */
    internal fun getScene(share2Moments: Boolean): Int =
        if (share2Moments) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession

    //endregion

    internal fun buildTransaction(type: String?): String {
        // Produces a per-request id, such as "img" followed by the current millisecond count; two
        // requests of one type in the same millisecond get equal ids.
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    /**
     * Returns null both when the file is absent and when BitmapFactory cannot decode it, so
     * callers treat either case as no image.
     */
    internal fun readBitmap(photoPath: String): Bitmap? {
        val file = File(photoPath)
        if (file.exists()) {
            Debugger.info("file path : ${file.path}")
            return BitmapFactory.decodeFile(file.path)
        } else {
            Debugger.info("图片不存在")
        }
        return null
    }

    /**
     * Builds a separate API instance from the stored appId, so init must have set appId before
     * this runs.
     */
    internal fun checkVersionValid(context: Context): Boolean {
//        获取wxapi
        val wxApi = WXAPIFactory.createWXAPI(context, appId)
//        获取当前微信版本
        val wxVersion = wxApi.wxAppSupportAPI
        // A supported API level at or above this threshold means the client accepts file-URI image
        // shares; lower values use the embedded-bitmap path.
        val supported = wxVersion >= 0x27000D00
        Debugger.info("当前微信客户端版本" + (if (supported) "是" else "不是") + " 7.0.13及以上")
        return supported
    }

    /**
     * Hands an incoming WeChat intent to the SDK, which parses it and calls back into the given
     * handler; the result reports whether the intent was handled.
     */
    fun wxhandleIntent(intent: Intent, eventHandler: IWXAPIEventHandler): Boolean {
        return wxApi.handleIntent(intent, eventHandler)
    }

    fun getFileUri(context: Context, file: File?): String? {
        return if (file != null && file.exists()) {
            // The authority is the app's package name plus ".wechat.provider", e.g.
            // "com.example.app.wechat.provider", and must match the declared provider.
            val authority = context.packageName + ".wechat.provider"
            Debugger.debug("authority|$authority")
            val uri = WechatProvider.getUriForFile(context, authority, file)
            // WeChat runs in its own package, so it needs explicit read permission on the content
            // URI before it can open the shared file.
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uri.toString()
        } else {
            Debugger.info("file not exist")
            null
        }
    }

    /**
     * Saves the remote image under the app's external Pictures directory with a millisecond-based
     * name and returns its absolute path, or an empty string on any exception.
     */
    internal fun downloadPicture(url: String):String{
        try {
            val reader = DataInputStream(URL(url).openStream())
            val picDir = ProxyPool.getInstance().context
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            picDir?.mkdirs()
            val picFile = File(picDir, "${System.currentTimeMillis()}.jpg")
            // Both streams are closed by use even if copying throws, and copying uses a 1024-byte
            // buffer.
            reader.use {
                FileOutputStream(picFile).use { writer ->
                    reader.copyTo(writer, 1024)
                }
            }
            return picFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * Does nothing when no ReactHelperProtocol component is registered; otherwise it sends status
     * to JS as the "wechatShareCallbackListener" event.
     */
    fun emitEvent(status: Int) {
        val component = ComponentPool.getInstance()
            .getComponent(ReactHelperProtocol::class.java.canonicalName ?: "")
        val reactProtocol = component as? ReactHelperProtocol ?: return
        RnHelper.emitEvent(
            reactProtocol.reactInstanceManager as ReactInstanceManager,
            "wechatShareCallbackListener",
            status
        )
    }



    companion object {
        /**
         * Synchronized lazy creation ensures concurrent first callers all get the same helper.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WechatShareHelper() }

        /**
         * Exposes getInstance to Java callers under the name sharedInstance.
         */
        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

}
