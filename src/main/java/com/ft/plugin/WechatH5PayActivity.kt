package com.ft.plugin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zaltador.collect.tools.AcquisitionTools
import com.jalvivel.foundation.utils.DialogUtil
import com.friendtimes.ft_logger.LogProxy
import com.ft.plugin.hwypay.R
import com.ft.plugin.utils.FtSDKTools
import com.dratetor.router.pool.ComponentPool

class WechatH5PayActivity : Activity() {
    private val TAG = WechatH5PayActivity::class.java.canonicalName
    var sdkPaymentOrderNo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both window flags are set before super.onCreate and setContentView, so the layout is
        // inflated into a full-screen window with a translucent status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        super.onCreate(savedInstanceState)
        // It must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ft_payment_sdk_wechath5pay_webview)

        val urlStr = intent.getStringExtra("url")
        // A missing orderNo extra becomes the text "null" through toString(), so the field is
        // never null and reports carry that text.
        sdkPaymentOrderNo = intent.getStringExtra("orderNo").toString()
        val referer = intent.getStringExtra("referer")

        LogProxy.d(TAG, "[WechatH5PayActivity] onCreate - referer:$referer, url:$urlStr, orderNo:$sdkPaymentOrderNo")

        val extraHeaders: MutableMap<String, String> = mutableMapOf()
        // The referer extra is required, because the `!!` throws without it; this map is also
        // captured by the client below, so every in-WebView navigation resends the header.
        extraHeaders["Referer"] = referer!!

        val wechatH5PayWebView = findViewById<WebView>(R.id.ft_payment_sdk_wechath5_webview)
        val webSettings = wechatH5PayWebView.settings
        webSettings.javaScriptEnabled = true

        LogProxy.d(TAG, "[WechatH5PayActivity] 准备加载支付URL - Build.VERSION.RELEASE:${Build.VERSION.RELEASE}")

        LogProxy.d(TAG, "[WechatH5PayActivity] 使用loadUrl加载:$urlStr")
        wechatH5PayWebView.loadUrl(urlStr.toString(), extraHeaders)

        DialogUtil.dismissProgressDialog()
        // Step "3" marks the page load and step "4" in onActivityResult marks the return; both
        // send "orderNo,weChatH5Pay" as detail.
        AcquisitionTools.getInstance().collectRechargeBehavior(this, "zhifu", "3", "$sdkPaymentOrderNo,weChatH5Pay")

        wechatH5PayWebView.webViewClient = object : WebViewClient() {

            // Returning true stops the WebView's own navigation; this overload launches every pay
            // link without the firstCallWechat check and sets the intent data to the full URI.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uriString = request.url.toString()
                LogProxy.d(TAG, "shouldwebview url:${request.url}")

                if (uriString.startsWith("weixin://wap/pay?")) {
                    try {
                        val intent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME)
                        intent.data = Uri.parse(uriString)
                        // The result arrives in onActivityResult, which does not check this
                        // request code.
                        startActivityForResult(intent, 13279)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // 其余链接在当前 WebView 中带 Referer 加载
                    view.loadUrl(uriString, extraHeaders)
                }
                return true
            }

            // On platforms that call this string overload, the first pay link is stored in
            // firstCallWechat, and later ones are skipped until onActivityResult clears it.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogProxy.d(TAG, "[WechatH5PayActivity] shouldOverrideUrlLoading - url:$url")

                if (url.startsWith("weixin://wap/pay?")) {
                    if (TextUtils.isEmpty(FtSDKTools.getInstance().firstCallWechat)) {
                        LogProxy.d(TAG, "[WechatH5PayActivity] 准备拉起微信 - scheme:${FtSDKTools.getInstance().firstCallWechat}")
                        FtSDKTools.getInstance().firstCallWechat = url

                        try {
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            LogProxy.d(TAG, "[WechatH5PayActivity] 启动微信 Intent - action:${intent.action}, data:${intent.data}")
                            startActivityForResult(intent, 13279)
                            // isLoadH5Activity becomes true only if startActivityForResult
                            // returned without throwing.
                            FtSDKTools.getInstance().isLoadH5Activity = true
                            LogProxy.d(TAG, "[WechatH5PayActivity] 微信拉起成功")
                        } catch (e: Exception) {
                            LogProxy.e(TAG, "[WechatH5PayActivity] 拉起微信失败: ${e.message}")
                            e.printStackTrace()
                        }
                    } else {
                        LogProxy.d(TAG, "[WechatH5PayActivity] 已经调用过微信，跳过重复调用")
                    }
                } else {
                    // 其余链接在当前 WebView 中带 Referer 加载
                    view.loadUrl(url, extraHeaders)
                }
                return true
            }

            // 证书校验失败时拒绝加载
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                handler.cancel()
            }
        }
    }

    /**
     * Any returning activity, whatever its code or result, resets the shared WeChat state so the
     * next payment starts fresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AcquisitionTools.getInstance().collectRechargeBehavior(applicationContext, "zhifu", "4", "$sdkPaymentOrderNo,weChatH5Pay")
        FtSDKTools.getInstance().isLoadH5Activity = false
        FtSDKTools.getInstance().firstCallWechat = ""
        FtSDKTools.getInstance().firstVisitWXH5PayUrl = true

        LogProxy.d(TAG, "requestCode:$requestCode,resultcode:$resultCode")
        // The component is looked up by canonical class name, with "" if that name is null, and
        // emitEvent runs only when the instance is a HwyPayComponent.
        ComponentPool.getInstance().getComponent(HwyPayComponent::class.java.canonicalName ?: "")?.let { component ->
            // 调用 HwyPayComponent 中的方法
            if (component is HwyPayComponent) {
                component.emitEvent()
            }
        }
        // The activity closes after every result, success or not.
        finish()
    }
}
