/*
 * Exposes payment helpers to React Native JS under the module name "HwyPayBridge". aliPay runs the
 * blocking Alipay SDK call on a worker thread and posts the result to mHandler on the main looper.
 * The handler turns the result into a string map, emits it as "aliPayCallback" on the "HwyPay"
 * channel through the BridgeProtocol component, and records a collection event. wxPay and
 * launchMiniProgramPayByUrlScheme start activities for result with request codes 13279 and 13280,
 * and HwyPayComponent.onActivityResult emits the callback for 13280.
 */
package com.ft.plugin

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.jalvivel.foundation.utils.DialogUtil
import com.jalvivel.foundation.utils.ReflectResourcer
import com.jalvivel.foundation.utils.StringUtility
import com.jalvivel.foundation.utils.Utility
import com.dratetor.router.helper.CollectionHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.BridgeProtocol
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import kotlin.concurrent.thread

class HwyPayBridge internal constructor(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Resolved once, when the module is constructed. If ComponentPool has no ReactHelperProtocol
     * component, or holds another type, the `!!` throws and the module cannot be created.
     */
    private val reactHelperProtocol: ReactHelperProtocol =
        (ComponentPool.getInstance().getComponent(ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol)!!;

    /**
     * This getter has no backing field, so every read asks reactHelperProtocol again and casts the
     * result.
     */
    private val reactInstanceManager: ReactInstanceManager
        get() = (reactHelperProtocol.getReactInstanceManager() as ReactInstanceManager)

    /**
     * The only message code that the handler reacts to; aliPay stamps it on the message it posts.
     */
    private val SDK_PAY_FLAG = 1

    // Receives the Alipay result on the main thread and forwards it to JS
    private val mHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == SDK_PAY_FLAG) {
            Debugger.info("aliPay callback:|" + msg.obj)
            // Each key and value is cast to String while being copied, so a non-String entry
            // throws a ClassCastException on the main thread.
            val result = msg.obj as HashMap<*, *>
            val map= mutableMapOf<String, String>()
            for (entry in result.entries) {
                val key = entry.key as String
                val value = entry.value as String
                map[key] = value
            }

            sendDataToRN("aliPayCallback", map)

            // Recorded after every Alipay callback, whatever the result map holds; au is "alipay"
            // here and "wechatPay" in HwyPayComponent.emitEvent.
            val info = CollectInfo()
            info.em = "and_zf"
            info.ep = "zhifu"
            info.eb = "6"
            info.au = "alipay"

            CollectionHelper.collectEvent(info)
        }
        // Returning false does not mark the message as handled, so Handler.handleMessage still
        // runs after this lambda.
        false
    }


    override fun getName(): String {
        return "HwyPayBridge"
    }

    @ReactMethod
    fun aliPay(payInfo: String) {
        Debugger.info("aliPay|payInfo|$payInfo")
        // payV2 blocks until the payment flow ends, so it runs on a new thread and the result
        // returns to the main thread through mHandler.
        thread (start = true){
            val alipay = PayTask(currentActivity)
            Debugger.info("aliPay version:"+alipay.version);
            val result = alipay.payV2(payInfo, true)
            Debugger.info("aliPayRetParams|$result")
            // Setting what to SDK_PAY_FLAG is what makes the handler process this message; any
            // other value is ignored.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
    }

    @ReactMethod
    fun wxPay(referer: String, url: String, orderNo: String) {
        // No result is sent back to JS from here. Any exception, including a failed launch, is
        // only printed.
        try {
            DialogUtil.showProgressDialog(currentActivity)
            Debugger.info("wxPayurl:$url")
            val intent = Intent(currentActivity, WechatH5PayActivity::class.java)
            intent.putExtra("referer", referer)
            intent.putExtra("url", url)
            intent.putExtra("orderNo", orderNo)
            // If there is no current activity, the launch is skipped silently.
            currentActivity?.startActivityForResult(intent, 13279)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @ReactMethod
    fun launchMiniProgramPayByUrlScheme(urlScheme: String,promise: Promise) {
        try {
            Debugger.info("wxPayurlScheme:$urlScheme")
            // If no app handles the scheme, startActivityForResult throws, and the catch below
            // rejects with code "-1".
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme))
            // HwyPayComponent.onActivityResult matches 13280 and emits miniProgramPayCallback when
            // this activity returns; the promise only tells whether it was started.
            currentActivity?.startActivityForResult(intent, 13280)
                ?: return promise.reject("-1", "no current activity")
            // Resolves with null as soon as the activity has started, before any payment outcome
            // is known.
            promise.resolve(null)
        } catch (e: Exception) {
            e.printStackTrace()
            promise.reject("-1", e.message)
        }
    }

    @ReactMethod
    fun isAppInstall(packageName: String, promise: Promise) {
        promise.resolve(Utility.isAppInstall(currentActivity,packageName))
    }

    @ReactMethod
    fun startDownloadApp(url: String?) {
        // A null or empty url does nothing and opens no chooser.
        if (!StringUtility.isEmpty(url)) {
            Debugger.info("startDownloadApp|url|$url")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val content_url = Uri.parse(url)
            intent.data = content_url
            if (currentActivity != null) {
                // The chooser title is looked up by resource name through ReflectResourcer, not
                // through a generated R id.
                val title = currentActivity?.resources?.getString( ReflectResourcer.getStringId(
                    currentActivity,
                    "ft_foundation_sdk_open_webview"
                )
                );
                currentActivity?.startActivity(Intent.createChooser(intent, title))
            }
        }
    }

    @ReactMethod
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppLabelName(promise: Promise) {
        // Reads the label of the host application's own package. NameNotFoundException is declared
        // and propagates instead of rejecting the promise.
        val context = ProxyPool.getInstance().context
        val applicationInfo =
            context.packageManager.getApplicationInfo(context.packageName, 0)
        val applicationLabel =
            context.packageManager.getApplicationLabel(applicationInfo)
        promise.resolve(applicationLabel as String)
    }

    /**
     * Wraps the name and the payload in one map and emits it on the "HwyPay" channel. If no
     * BridgeProtocol component is registered, the event is dropped without any error.
     */
    private fun sendDataToRN(eventName: String, eventData: Any) {
            val args: MutableMap<String, Any> = mutableMapOf()
            args["eventName"] = eventName
            args["eventData"] = eventData

            val bridgeComponent = ComponentPool.getInstance().getComponent(BridgeProtocol::class.java.canonicalName?:"") as? BridgeProtocol;
            bridgeComponent?.emitToJavaScript("HwyPay", args)
    }

    val eventTag = "HwyPay"
}
