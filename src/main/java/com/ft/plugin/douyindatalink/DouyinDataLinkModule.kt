/*
 * Exposes DouyinDataLinkHelper to JavaScript as a native module. setup is the path that calls
 * GBCommonSDK.init: it runs on the UI thread and settles the promise that JS passed in. Each
 * reporting method logs its arguments and posts the helper call with ThreadToken.UI. It then
 * returns to JS at once, with no result.
 */
package com.ft.plugin.douyindatalink

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.dratetor.event.task.ExecRunnable
import com.dratetor.event.task.ThreadExecutors
import com.dratetor.event.task.ThreadToken
import com.dratetor.router.internal.Debugger

class DouyinDataLinkModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    private val TAG = "douyin_datalink"
    /**
     * JS finds the module by this name, which differs from the "DouyinDataLinkModule" that the
     * component returns from moduleName().
     */
    override fun getName(): String {
        return "TSRNDouyinDataLinkBridge"
    }

    /**
     * 握手初始化
     */
    @ReactMethod
    fun setup(filePath: String, promise: Promise) {
        Debugger.info("setup", TAG)
        // With no current activity the promise is rejected.
        val activity = currentActivity
        // runOnUiThread returns Unit, so the ?: branch runs only when activity is null. Inside the
        // lambda, the captured local is known to be non-null.
        activity?.runOnUiThread {
            DouyinDataLinkHelper.instance.douyinDataLinkInit(activity, promise)
        } ?: promise.reject("-1", "no current activity")
    }

    @ReactMethod
    fun handleOpenURL(url: String, options: ReadableMap) {

    }

    @ReactMethod
    fun onGameActive() {
        Debugger.info("onGameActive", TAG)
        // 上传游戏活跃统计
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                DouyinDataLinkHelper.instance.douyinDataLinkUpLoadGameActive()
            }
        }, ThreadToken.UI)
    }

    /**
     * ●上传账号登录统计
     */
    @ReactMethod
    fun onAccountLogin(uid: String, timestamp: Double) {
        Debugger.info("onAccountLogin uid:${uid} , timestamp: $timestamp", TAG)
        // The runnable captures uid and timestamp unchanged; the helper does the Double-to-Long
        // conversion.
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                DouyinDataLinkHelper.instance.douyinDataLinkOnAccountLogin(uid, timestamp)
            }
        }, ThreadToken.UI)
    }

    /**
     * ●上传账号注册统计
     */
    @ReactMethod
    fun onAccountRegister(uid: String) {
        Debugger.info("onAccountRegister uid:${uid}", TAG)
        // Any exception in the report is caught inside the helper, not here.
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                DouyinDataLinkHelper.instance.douyinDataLinkOnAccountRegister(uid)
            }
        }, ThreadToken.UI)
    }

    /**
     *   ●上传角色注册统计
     */
    @ReactMethod
    fun onRoleRegister(uid: String, roleId: String) {
        Debugger.info("onRoleRegister uid:${uid} , roleId:${roleId}", TAG)
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                DouyinDataLinkHelper.instance.douyinDataLinkOnRoleRegister(uid, roleId)
            }
        }, ThreadToken.UI)
    }

    /**
     *   ●上传角色登录统计
     */
    @ReactMethod
    fun onRoleLogin(uid: String, roleId: String, timestamp: Double){
        Debugger.info("onRoleLogin uid:${uid} , roleId:${roleId}, timestamp: $timestamp", TAG)
        ThreadExecutors.run(object : ExecRunnable() {
            override fun execute() {
                DouyinDataLinkHelper.instance.douyinDataLinkOnRoleLogin(uid, roleId, timestamp)
            }
        }, ThreadToken.UI)
    }

    fun componentName(): String = TAG

}
