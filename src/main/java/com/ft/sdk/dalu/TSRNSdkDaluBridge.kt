/*
 * Exposes native SDK actions to React Native JavaScript: it writes language and passport state
 * into shared singletons, drives the floating dock, shows dialogs and web pages, and runs Alipay
 * authorization. Dock calls block the bridge thread until their work has finished on the main
 * thread. Alipay authorization runs on a background thread. It then posts the raw result together
 * with the caller's Promise to a main-looper Handler, which reads the status, pulls out the auth
 * code and settles that Promise. Calls that need an Activity but do not use the current React
 * activity cast ProxyPool's shared context instead.
 */
package com.ft.sdk.dalu

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import bjm.fastjson.JSON
import com.alipay.sdk.app.AuthTask
import com.zaltador.bjsdk_mainland_new.app.BJMGFSdk
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.bean.AliPayResult
import com.jalvivel.foundation.bean.AppInfoData
import com.jalvivel.foundation.bean.PassPort
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.tools.DockTypeTools
import com.friendtimes.ft_tipsdialog.TipsDialogUtil
import com.ft.sdk.dalu.activity.PortraitWebViewActivity
import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class TSRNSdkDaluBridge(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    //ReactNative SDK助手
    val reactHelperProtocol: ReactHelperProtocol? =
        ComponentPool.getInstance().getComponent(ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol



    /**
     * JavaScript reaches this module under exactly this name, so renaming it breaks every caller
     * on the React Native side.
     */
    override fun getName(): String {
        return "TSRNSdkDaluBridge"
    }

    @ReactMethod
    fun setLanguage(language: String) {
        // Stored on the ProxyPool singleton, so the new language is seen by every later reader of
        // currentLanguageName, not just this module.
        ProxyPool.getInstance().currentLanguageName = language
    }

    /**
     * 退出游戏,RN代替native展示您是否确定推出游戏
     * @param title String
     * @param msg String
     * @param rightBtn String
     * @param leftBtn String
     */
    @ReactMethod
    fun exitGame(title: String, msg: String, rightBtn: String, leftBtn: String) {

        // currentActivity is null when React has no foreground activity. In that case the shared
        // ProxyPool context is cast to Activity instead.
        val activity = currentActivity ?: (ProxyPool.getInstance().context as Activity)

        // React methods run off the UI thread, so the dialog and its listener are set up on the
        // activity's UI thread.
        activity.runOnUiThread {

            TipsDialogUtil.getInstance().showBaseDialog(
                    activity,
                    title,
                    msg,
                    rightBtn,
                    leftBtn,
                    "DIALOG_SDK_EXIT",
                    true
            )

            // The listener is attached after showBaseDialog. Only the negative button acts here,
            // and the positive choice does nothing.
            TipsDialogUtil.getInstance().setChoiceButton(object : TipsDialogUtil.ChoiceButton {
                override fun postiveChoice() {
                }

                override fun negativeChoice() {
                    // Safe-call: if projectTool() returns null, the button does nothing.
                    ToolHelper.projectTool()?.exitGame()
                }
            })

        }

    }

    @ReactMethod
    fun setPassPort(passPortStr: String, promise: Promise) {
        // If parsing throws, the exception happens before any SDK state changes, and the promise
        // is left unsettled.
        val passPort = JSON.parseObject(passPortStr, PassPort::class.java)
        BaseSdkTools.getInstance().currentPassPort = passPort
        // The user is marked online only after the passport is stored, and the promise resolves
        // with null to signal completion.
        BaseSdkTools.getInstance().isCurrUserStatusOnLine = true
        promise.resolve(null)
    }

    /**
     * 设置悬浮窗类型
     * @param type Int
     */
    @ReactMethod
    fun setDockType(type: Int) {
        DockTypeTools.getInstance().setType(type)
    }

    /**
     * 开启悬浮窗
     * @param isCurrUserStatusOnLine Boolean
     */
    @ReactMethod
    fun createDock(isCurrUserStatusOnLine: Boolean) {

        // runBlocking on Dispatchers.Main makes the bridge thread wait until the dock work, which
        // touches views, has run on the main thread.
        runBlocking(Dispatchers.Main) {
            try {

                val activity = ProxyPool.getInstance().context as Activity

                // The SDK's activity is set to the same Activity that is handed to createDock.
                BJMGFSdk.getDefault().activity = activity

                val dockManager = BJMGFSdk.getDefault().dockManager
                dockManager.createDock(activity, activity)

                // The flag only picks the dock's visibility right after creation: true opens it,
                // false closes it.
                if (isCurrUserStatusOnLine) {
                    dockManager.openDock()
                } else {
                    dockManager.closeDock()
                }

            } catch (e: Exception) {
                // Any failure, including a failed Activity cast, is printed and swallowed, so
                // JavaScript gets no error back.
                e.printStackTrace()
            }
        }
    }

    @ReactMethod
    fun openDock() {

        // Same main-thread blocking pattern as createDock. It acts on whatever dock manager the
        // SDK currently holds.
        runBlocking(Dispatchers.Main) {
            try {
                BJMGFSdk.getDefault().dockManager.openDock()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    @ReactMethod
    fun closeDock() {

        runBlocking(Dispatchers.Main) {
            try {
                BJMGFSdk.getDefault().dockManager.closeDock()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @ReactMethod
    fun removeDock() {

        runBlocking(Dispatchers.Main) {
            try {
                // Errors while removing are printed and ignored, like the other dock calls.
                BJMGFSdk.getDefault().dockManager.removeDock()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * 打开PortraitWebView
     * @param title String
     * @param url String
     */
    @ReactMethod
    fun openPortraitWebViewPage(title: String, url: String) {
        // Does nothing when there is no current React activity; unlike exitGame, it has no
        // ProxyPool fallback.
        currentActivity?.let { activity ->
            PortraitWebViewActivity.navToActivity(activity, title, url)
        }
    }



    /**
     * Tag for auth-result messages. The handler ignores messages with any other what value.
     */
    private val SDK_LOGIN_FLAG = 0x3

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_LOGIN_FLAG) {
                // Unpacks the Pair built in callAliPayAuth. This is how each message carries the
                // Promise of the call that produced it.
                val passInfo = msg.obj as Pair<Map<String, String?>, Promise>
                val authResult = passInfo.first
                val promise = passInfo.second
                Debugger.debug("alipay auth:$authResult")
                val payResult = AliPayResult(authResult)
                val resultStatus: String? = payResult.getResultStatus()
                if (TextUtils.equals(resultStatus, "9000")) {
                    //9000: 处理成功
                    val authCode = payResult.result ?: ""
                    // Example: the result "success=true&auth_code=abc&user_id=1" gives "abc". A
                    // null result becomes "" and then fails this check.
                    val code = extractAuthCode(authCode)
                    if (code.isNotEmpty()) {
                        promise.resolve(code)
                    } else {
                        // The status was successful but no auth code was found, so the call is
                        // still rejected, with type "cancel".
                        val userInfo = Arguments.createMap()
                        userInfo.putString("type", "cancel")
                        userInfo.putString("message", "未获取到授权码")
                        promise.reject("ALIPAY_AUTH_ERROR", "未获取到授权码", null, userInfo)
                    }
                } else if(TextUtils.equals(resultStatus, "6001")){
                    //6001: 取消操作: 用户取消
                    val userInfo = Arguments.createMap()
                    userInfo.putString("type", "cancel")
                    userInfo.putString("code", payResult.toString())

                    promise.reject("ALIPAY_AUTH_CANCEL", "用户取消授权", null, userInfo)
                }else{
                    //其他错误
                    val userInfo = Arguments.createMap()
                    userInfo.putString("type", "fail")
                    userInfo.putString("code", payResult.toString())

                    // Any status other than the two checked above ends here, with the full result
                    // text attached as "code".
                    promise.reject("ALIPAY_AUTH_FAIL", "授权失败", null, userInfo)
                }
            }
        }
    }



    /**
     * 支付宝授权
     * @param authInfo String
     * @param promise Promise
     */
    @ReactMethod
    fun callAliPayAuth(authInfo: String, promise: Promise) {
        // authV2 blocks until the Alipay flow returns, so it runs on a new plain thread instead of
        // the bridge thread.
        Thread {
            val activity = ProxyPool.getInstance().context as Activity
            val authTask = AuthTask(activity)
            val authResult = authTask.authV2(authInfo, true)
            // Pairs the result with this call's Promise so that concurrent calls settle their own
            // promises.
            val data = Pair(authResult, promise)
            //发给消息队列
            mHandler.sendMessage(Message().apply {
                what = SDK_LOGIN_FLAG
                obj = data
            })
        }.start()

    }


    /**
     * 返回协议列表的JSON字符串,RN端自行解析
     * @param promise Promise
     */
    @ReactMethod
    fun getProtocolList(promise: Promise) {
        // Serialized with fastjson, and JavaScript parses the string itself.
        promise.resolve(JSON.toJSONString(AppInfoData.getProtocolList()))
    }




    /**
     * Splits on "&" and then on "="; only an item with exactly two parts and key "auth_code"
     * matches, so "auth_code=a=b" is skipped. Empty input splits to [""] and returns "".
     */
    private fun extractAuthCode(result: String): String {

        try {
            val resultList = result.split("&")
            resultList.forEach {
                val itemList = it.split("=")
                if (itemList.size == 2 && itemList[0] == "auth_code") {
                    return itemList[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

}
