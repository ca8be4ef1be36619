/*
 * A service component that supplies the module's React package and, once created, handles clicks
 * on the floating dock's extra buttons. onCreate registers it as the dock listener with
 * BaseSdkTools. After that, each click type is mapped to a React Native page event plus a report
 * event, sent through ComponentEventHelper, and the dock drawer is closed.
 */
package com.ft.sdk.dalu

import android.app.Activity
import bjm.fastjson.JSONObject
import com.zaltador.bjsdk_mainland_new.app.BJMGFSdk
import com.jalvivel.foundation.listener.OnExtraDockClickListener
import com.jalvivel.foundation.tools.BaseSdkTools
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.helper.ComponentEventHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params

class TSRNSdkDaluComponent : ExtendServiceComponent(), ReactBundleProtocol, OnExtraDockClickListener {


    /**
     * Returns null; no bundle name is supplied.
     */
    override fun bundleName(): String? {
        return null
    }


    override fun beforeOnCreate(params: Params) {
        super.beforeOnCreate(params)

        Debugger.info("sdk-dalu beforeOnCreate|${params}")
    }

    override fun onCreate(activity: Activity, params: Params) {
        super.onCreate(activity, params)

        Debugger.info("sdk-dalu onCreate|${params}")


        // After this, BaseSdkTools routes extra dock clicks to onClick.
        BaseSdkTools.getInstance().setOnExtraDockClickListener(this)


    }

    /**
     * Types other than 0, 1, 9 and 12 leave eventData empty, so the method returns false and sends
     * nothing.
     */
    override fun onClick(type: Int): Boolean {

        val sdk_main = JSONObject()
        sdk_main.put("eventName", "doPageEvent")
        val sdk_event = JSONObject()
        sdk_event["modleID"] = "sdk"
        sdk_event["pagesID"] = "bjmgf_sdk_dock_page"
        val eventData = JSONObject()

        when (type) {

            //个人中心
            0 -> {
                eventData["eventName"] = "doShowUserHome"
                sdk_event["buttonID"] = "bjmgf_sdk_dock_accountId"
            }
            //客服
            1 -> {
                eventData["eventName"] = "doStartSmartServiceNew"
            }
            //VIP
            9 -> {
                eventData["eventName"] = "goToVip"
            }
            //扫一扫
            12 -> {
                eventData["eventName"] = "doSDKQRScan"
                sdk_event["buttonID"] = "bjmgf_sdk_dock_scan"
            }
        }

        // buttonID is set only for types 0 and 12, so the report for types 1 and 9 has no button
        // ID.
        sdk_main["eventData"] = sdk_event
        if (eventData.size >0) {
            //RN切换页面
            ComponentEventHelper.eventHandler("controllEvent", eventData.toString())

            //数据上报
            ComponentEventHelper.eventHandler("controllEvent", sdk_main.toString())

            val manager = BJMGFSdk.getDefault().dockManager
            // Returning true after closing the drawer tells the listener's caller that the click
            // was handled.
            manager.dock.drawer.closeDirectDrawer()
            return true
        }
        return false
    }

    override fun moduleName(): String {
        return "SdkDaluComponent"
    }

    /**
     * @return 返回用户扩展ReactPacakge
     */
    override fun getReactPackage(): TSRNSdkDaluPackage {
        // A new package instance is built on each call.
        return TSRNSdkDaluPackage()
    }

}
