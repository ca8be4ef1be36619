/*
 * Shows a portrait web page whose URL and title arrive as intent extras, and hides a loading
 * animation once the page is mostly loaded. onCreate first reads a remote config flag that decides
 * whether click events are reported, then wires the views and loads the URL, so every later report
 * check sees that flag. When page progress passes 80, it stores a per-user marker in shared
 * preferences and tells the dock to clear its VIP notice. Going back reports an optional click,
 * notifies the React side, refreshes VIP state and closes the activity, and the other lifecycle
 * callbacks forward pause, resume, stop and destroy to the web view.
 */
package com.ft.sdk.dalu.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.zaltador.bjsdk_mainland_new.app.BJMGFSdk
import com.zaltador.bjsdk_mainland_new.app.tools.BJMGFSDKTools
import com.zaltador.bjsdk_mainland_new.utils.ReflectResourceId
import com.zaltador.bjsdk_mainland_new.widget.FTWebview
import com.zaltador.collect.tools.AcquisitionTools
import com.facebook.react.ReactInstanceManager
import com.jalvivel.foundation.tools.BaseSdkTools
import com.jalvivel.foundation.utils.BaseDomainUtility
import com.jalvivel.foundation.utils.ReflectUtils
import com.jalvivel.foundation.utils.SpUtil
import com.dratetor.reactnative.RnHelper
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.protocol.function.react.ReactHelperProtocol

import org.json.JSONObject

class PortraitWebViewActivity : Activity() {

    private lateinit var webview: FTWebview
    private lateinit var imgLoading: ImageView
    /**
     * Starts true, so no events are reported unless getEventNotReportValue reads a config that
     * clears it; any failure there leaves it true.
     */
    private var isNotReport = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout extend into the cutout along the short edges, but only when the device
        // reports a cutout and runs API 28 or higher, where this field exists.
        if (hasDisplayCutout() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
        setContentView(ReflectResourceId.getLayoutId(this, "bjmgf_sdk_guardianshipofparent_view"))
        // Must run before initView, which checks isNotReport to decide on the page-open report.
        getEventNotReportValue()
        initView()
    }

    private fun initView() {
        if (!isNotReport) {
            AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(
                this,
                "bjmgf_sdk_dock_member_page",
                "",
                ""
            )
        }
        findViewById<View>(ReflectResourceId.getViewId(this, "ft_foundation_sdk_finish")).visibility =
            View.GONE
        findViewById<TextView>(ReflectResourceId.getViewId(this, "ft_foundation_sdk_float_account_manager_titleTextViewId")).text =
            intent.getStringExtra(EXTRA_TITLE)
        findViewById<View>(ReflectResourceId.getViewId(this, "ft_foundation_sdk_float_account_manager_backLlId")).setOnClickListener {
            onBackPressed()
        }
        imgLoading = findViewById(ReflectResourceId.getViewId(this, "bjmgf_sdk_webview_loading"))
        // The cast requires the layout to give this ImageView an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        val animationDrawable = imgLoading.drawable as AnimationDrawable
        animationDrawable.start()
        webview = findViewById(ReflectResourceId.getViewId(this, "bjmgf_sdk_grandshipwebview"))
        webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Once the page is mostly loaded, hide the spinner and mark the VIP page as seen
                if (newProgress > 80) {
                    imgLoading.visibility = View.GONE
                    view.visibility = View.VISIBLE
                    SpUtil.setStringValue(
                        applicationContext,
                        "vipauthstate${BaseSdkTools.getInstance().currentPassPort?.uid}",
                        "1"
                    )
                    BJMGFSdk.getDefault().dockManager.dock.notifyVip(false)
                }
            }
        }
        // A missing url extra leaves the page unloaded and the loading animation running.
        intent.getStringExtra(EXTRA_URL)?.let {
            webview.loadUrl(it)
        }
    }

    /**
     * Treats the device as having a cutout when the framework's built-in cutout string resource
     * exists and is non-empty; a missing resource or any exception gives false.
     */
    private fun hasDisplayCutout(): Boolean {
        try {
            val key = "config_mainBuiltInDisplayCutout"
            val resId = resources.getIdentifier(key, "string", "android")
            val result = if (resId > 0) resources.getString(resId) else null
            return !result.isNullOrEmpty()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return false
    }

    private fun getEventNotReportValue() {
        try {
            // Calls getDomainJsonStr on the domain utility through reflection, with this activity
            // as the argument, and takes the result as a JSONObject.
            val jsonObject = ReflectUtils.reflect(BaseDomainUtility.getInstance())
                .method("getDomainJsonStr", this)
                .get<JSONObject>()
            // getString throws when the key is missing, which lands in the catch and keeps
            // reporting off.
            val configResult = jsonObject.getString("event_not_report") ?: ""
            // Reporting is disabled for this app id, or for all apps when the value is "1"
            isNotReport = (configResult.contains(ProxyPool.getInstance().projectInfo.appId)
                    || configResult == "1")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds the web view's back/forward history to the bundle the activity saves.
        webview.saveState(outState)
    }

    override fun onStop() {
        super.onStop()
        webview.stopLoading()
    }

    override fun onPause() {
        super.onPause()
        webview.onPause()
    }

    override fun onResume() {
        super.onResume()
        webview.onResume()
    }

    override fun onDestroy() {
        webview.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (!isNotReport) {
            AcquisitionTools.getInstance().collectAccountRegisterAndLoginClickEvent(
                this,
                "bjmgf_sdk_dock_member_page",
                "bjmgf_sdk_back",
                ""
            )
        }
        // The React helper is looked up by its protocol's canonical name; when none is registered
        // or it has another type, the close event is skipped.
        var react = ComponentPool.getInstance()
            .getComponent(ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol
        react?.let {
            RnHelper.emitEvent(
                it.reactInstanceManager as ReactInstanceManager,
                "onPortraitWebViewClose", ""
            )
        }
        // Refreshes VIP state against the SDK's main activity, not this one, before this page
        // finishes.
        BJMGFSDKTools.getInstance().refreshVipState(BJMGFSdk.getDefault().activity)
        super.onBackPressed()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        /**
         * Builds the intent with the title and url extras that initView reads, then starts this
         * activity from the given one.
         */
        fun navToActivity(activity: Activity, title: String, url: String) {
            val intent = Intent(activity, PortraitWebViewActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_URL, url)
            }
            activity.startActivity(intent)
        }
    }
}
