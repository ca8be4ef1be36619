/*
 * Holds a single Tencent instance and turns React Native requests into QQ login and share calls,
 * settling each caller's Promise from Tencent `IUiListener` callbacks. `init` must run first:
 * until then `api` is null, so share calls made through `api?.` do nothing and login rejects. Each
 * share builds a fresh listener from its promise and stores it in `mShareListener`, replacing the
 * previous one. Image shares run on an IO coroutine so that remote images can be downloaded to a
 * local file before the share call. Login results are reduced to a map that holds only
 * `accessToken` and `openId`.
 */
package com.ft.plugin.qq

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.jalvivel.foundation.tools.BaseSdkTools
import com.dratetor.reactnative.ReactMapUtils
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool
import com.tencent.connect.common.Constants
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class QQHelper {

    companion object {
        /**
         * Lazily built single shared instance; the bridge and all callers go through it, so `api`
         * and `isInited` are shared by every request.
         */
        val instance by lazy {
            QQHelper()
        }
    }

    /**
     * Only `init` sets this to true, and the bridge checks it so that `Tencent.createInstance`
     * runs once.
     */
    var isInited = false
        private set
    private var mLoginListener: IUiListener? = null
    /**
     * Replaced on every share call, so it always refers to the listener bound to the most recent
     * share's promise.
     */
    var mShareListener: IUiListener? = null
    var api: Tencent? = null

    /**
     * 创建分享回调
     */
    private fun createShareListener(promise: Promise): IUiListener {
        // A successful share resolves with an empty map, an error rejects with code -1, and a
        // cancel rejects with code -2. A warning is only logged and leaves the promise unsettled.
        return object : IUiListener {
            override fun onComplete(response: Any?) {
                Debugger.info("qq share callback|success|$response")
                val data = Arguments.createMap()
                promise.resolve(data)
            }

            override fun onError(uiError: UiError?) {
                val code = uiError?.errorCode
                val detail = uiError?.errorDetail
                val msg = uiError?.errorMessage
                Debugger.info("qq share callback|error|\ncode|$code\ndetail|$detail\nmsg|$msg")
                // Falls back to a fixed failure text when the SDK gives no error message.
                val errorMsg = uiError?.errorMessage ?: "分享失败"
                rejectWithError(promise, -1, errorMsg)
            }

            override fun onCancel() {
                Debugger.info("qq share callback|cancel")
                rejectWithError(promise, -2, "用户已取消")
            }

            override fun onWarning(code: Int) {
                Debugger.info("qq share callback|warning|$code")
            }
        }
    }

    /**
     * 创建登录回调
     */
    private fun createLoginListener(promise: Promise): IUiListener {
        return object : IUiListener {
            override fun onComplete(response: Any?) {
                Debugger.info("qq login callback|success|$response")
                // Four cases are possible. A non-empty JSONObject resolves with the converted map;
                // for example, {"access_token":"a","openid":"b","expires_in":7776000} resolves as
                // {accessToken:"a", openId:"b"}. An empty object rejects, a non-JSON value rejects
                // with its class name, and a null response rejects. Apart from the non-JSON case,
                // each outcome settles the promise only while `isRNSdkRunning` is true.
                response?.let {
                    if (it is JSONObject) {
                        if (it.length() != 0) {
                            try {
                                if (BaseSdkTools.getInstance().isRNSdkRunning) {
                                    val data = convertToWritableMap(it)
                                    promise.resolve(data)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                rejectWithError(promise, -1, e.message.toString())
                            }
                            // Returning here keeps the null-response rejection below from running
                            // after the promise has been resolved.
                            return
                        }
                        if (BaseSdkTools.getInstance().isRNSdkRunning) {
                            rejectWithError(promise, -1, "返回数据为空")
                        }
                        return
                    } else {
                        rejectWithError(promise, -1, "返回格式错误: ${it.javaClass.simpleName}")
                        return
                    }
                }
                if (BaseSdkTools.getInstance().isRNSdkRunning) {
                    rejectWithError(promise, -1, "返回为空")
                }
            }

            override fun onError(uiError: UiError?) {
                val code = uiError?.errorCode
                val detail = uiError?.errorDetail
                val msg = uiError?.errorMessage
                Debugger.info("qq login callback|error|\ncode|$code\ndetail|$detail\nmsg|$msg")
                if (BaseSdkTools.getInstance().isRNSdkRunning) {
                    // Passes on the SDK's own error code, or -1 if there is no UiError, so JS sees
                    // QQ's code and not a fixed one.
                    rejectWithError(promise, uiError?.errorCode ?: -1, uiError?.errorMessage ?: "")
                }
            }

            override fun onCancel() {
                Debugger.info("qq login callback|cancel")
                if (BaseSdkTools.getInstance().isRNSdkRunning) {
                    rejectWithError(promise, -2, "用户已取消")
                }
            }

            override fun onWarning(code: Int) {
                Debugger.info("qq login callback|warning|$code")
            }
        }
    }

    /**
     * Copies only the two token fields and renames them to camelCase. A missing key is simply left
     * out, and every other field in the response is dropped.
     */
    private fun convertToWritableMap(json: JSONObject): WritableMap {
        val writableMap = Arguments.createMap()
        if (json.has("access_token")) {
            writableMap.putString("accessToken", json.getString("access_token"))
        }
        if (json.has("openid")) {
            writableMap.putString("openId", json.getString("openid"))
        }
        return writableMap
    }

    /**
     * The numeric code becomes the string reject code; for example, -2 becomes "-2".
     */
    fun rejectWithError(promise: Promise, code: Int, message: String?) {
        promise.reject(code.toString(), message)
    }

    fun init(api: Tencent) {
        isInited = true
        this.api = api
    }

    /**
     * 分享文本
     * @param activity 发起分享的界面
     * @param payloadMap 参数
     * @param shareQQZone 是否分享到QQ空间
     */
    fun shareText(activity: Activity, payloadMap: ReadableMap, shareQQZone: Boolean, promise: Promise) {
        // The two branches build the same bundle. Only `cflag` and the SDK method differ, and an
        // empty `targetUrl` is replaced with a fixed fallback address.
        mShareListener = createShareListener(promise)
        val params = Bundle()
        if (!shareQQZone) {
            params.putInt("req_type", 1)
            params.putString("title", ReactMapUtils.getMapStringValue(payloadMap, "text"))
            params.putInt("cflag", isQQZone(false))
            val targetUrl = ReactMapUtils.getMapStringValue(payloadMap, "targetUrl").ifEmpty { "https://www.baidu.com" }
            params.putString("targetUrl", targetUrl)
            api?.shareToQQ(activity, params, mShareListener)
        } else {
            params.putInt("req_type", 1)
            params.putString("title", ReactMapUtils.getMapStringValue(payloadMap, "text"))
            params.putInt("cflag", isQQZone(true))
            val targetUrl = ReactMapUtils.getMapStringValue(payloadMap, "targetUrl").ifEmpty { "https://www.baidu.com" }
            params.putString("targetUrl", targetUrl)
            api?.shareToQzone(activity, params, mShareListener)
        }
    }

    /**
     * 分享图片
     * @param activity 发起分享的界面
     * @param payloadMap 参数
     * @param shareQQZone 是否分享到QQ空间
     */
    fun shareImage(activity: Activity, payloadMap: ReadableMap, shareQQZone: Boolean, promise: Promise) {
        mShareListener = createShareListener(promise)
        // Runs on Dispatchers.IO because `downloadPicture` does blocking network and file I/O.
        GlobalScope.launch(Dispatchers.IO) {
            var thumbImageUri = ReactMapUtils.getMapStringValue(payloadMap, "url")
            // Only http and https addresses are downloaded; any other value is passed on unchanged
            // as a local path.
            if (thumbImageUri.startsWith("http://") || thumbImageUri.startsWith("https://")) {
                thumbImageUri = downloadPicture(thumbImageUri)
            }
            val params = Bundle()
            if (!shareQQZone) {
                params.putInt("req_type", 5)
                params.putString("imageLocalUrl", thumbImageUri)
                api?.shareToQQ(activity, params, mShareListener)
            } else {
                params.putInt("req_type", 3)
                // The Qzone call takes a list of paths, so the single image is wrapped in a
                // one-element list.
                params.putStringArrayList("imageUrl", arrayListOf(thumbImageUri))
                api?.publishToQzone(activity, params, mShareListener)
            }
        }
    }

    /**
     * 分享链接
     * @param activity 发起分享的界面
     * @param payloadMap 参数
     * @param shareQQZone 是否分享到QQ空间
     */
    fun shareHtml(activity: Activity, payloadMap: ReadableMap, shareQQZone: Boolean, promise: Promise) {
        // Unlike `shareText`, there is no fallback for an empty `webpageURL`; the value is passed
        // on exactly as read.
        mShareListener = createShareListener(promise)
        val params = Bundle()
        if (!shareQQZone) {
            params.putInt("req_type", 1)
            params.putString("title", ReactMapUtils.getMapStringValue(payloadMap, "webpageDescr"))
            params.putString("targetUrl", ReactMapUtils.getMapStringValue(payloadMap, "webpageURL"))
            params.putString("imageUrl", ReactMapUtils.getMapStringValue(payloadMap, "webpageThumImage"))
            api?.shareToQQ(activity, params, mShareListener)
        } else {
            params.putInt("req_type", 1)
            params.putString("title", ReactMapUtils.getMapStringValue(payloadMap, "webpageDescr"))
            params.putString("targetUrl", ReactMapUtils.getMapStringValue(payloadMap, "webpageURL"))
            params.putString("imageUrl", ReactMapUtils.getMapStringValue(payloadMap, "webpageThumImage"))
            api?.shareToQzone(activity, params, mShareListener)
        }
    }


    fun qqLogin(activity: Activity, promise: Promise) {
        // Login starts only when `api` exists and its session is invalid. A valid session resolves
        // with its own token; without `api` the promise is rejected.
        if (api?.isSessionValid == false) {
            Debugger.info("QQ登录")
            // Login options: every scope is requested, and QR-code login and the download link are
            // turned off.
            val params = HashMap<String, Any>()
            params[Constants.KEY_SCOPE] = "all"
            params["key_callback_type"] = 1
            params[Constants.KEY_QRCODE] = false
            params[Constants.KEY_ENABLE_SHOW_DOWNLOAD_URL] = false
            val mIUiListener = createLoginListener(promise)
            mLoginListener = mIUiListener
            api?.login(activity, mIUiListener, params)
        } else if (api == null) {
            rejectWithError(promise, -1, "QQ is not set up")
        } else {
            // Builds the same {accessToken, openId} shape as a fresh login, so JS can handle both
            // paths alike.
            promise.resolve(convertToWritableMap(JSONObject().put("access_token", api?.accessToken).put("openid", api?.openId)))
        }
    }

    /**
     * Streams the image into the app's external Pictures directory. The file is named by the
     * current time in milliseconds with a .jpg suffix, whatever the real format, and is copied
     * with a 1 KB buffer. It returns the absolute path, or an empty string if any step throws.
     * Both streams are closed by `use`.
     */
    fun downloadPicture(pictureUrl: String): String {
        return try {
            val url = URL(pictureUrl)
            val inStream = DataInputStream(url.openStream())
            val localDir = ProxyPool.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // Creates the directory in case it does not exist yet, before the file is opened.
            localDir?.mkdirs()
            val localFile = File(localDir, "${System.currentTimeMillis()}.jpg")
            inStream.use { input ->
                FileOutputStream(localFile).use { fos ->
                    input.copyTo(fos, 1024)
                }
            }
            return localFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    // 1: open the QZone share dialog automatically, 2: hide the QZone item
    private fun isQQZone(isZone: Boolean): Int {
        return if (isZone) {
            1
        } else {
            2
        }
    }
}
