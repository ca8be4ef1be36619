/*
 * Wraps the GBCommonSDK calls that set up the SDK and report game activity, account events and
 * role events to IDataLinkService. One lazily created instance is shared, and its constructor
 * passes itself to inject. Setup reports back through a React Native Promise: it resolves after
 * the SDK succeeds, or rejects with the SDK's error code as a string. The reporting methods fetch
 * the service on every call and only log the status it returns.
 */
package com.ft.plugin.douyindatalink

import android.app.Activity

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback
import com.bytedance.ttgame.tob.common.host.api.config.InitConfig
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService
import com.facebook.react.bridge.Promise
import com.dratetor.router.internal.Debugger
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.DouyinDataLinkProtocol

class DouyinDataLinkHelper {
    companion object {
        /**
         * The instance is created on first access; lazy's default synchronized mode means
         * concurrent first calls still share one instance.
         */
        val instance: DouyinDataLinkHelper by lazy { DouyinDataLinkHelper() }
    }

      /**
       * Because this is nullable, the ?. call in onSuccess skips the notification while it is
       * unset.
       */
      private var douyinDataLinkProtocol: DouyinDataLinkProtocol? = null

    init {
        // Runs during construction, so injection is done before instance hands out the object.
        inject(this)
    }


    private val TAG = "DouyinDataLinkHelper"

    /**
     * 初始化sdk
     */
    fun douyinDataLinkInit(activity: Activity, promise: Promise) {
        Debugger.info("douyinDataLink init", TAG)
        // 创建初始化配置
        val config = InitConfig.Builder()
            .packageChannel("official")
            .build()

        // 初始化SDK
        GBCommonSDK.init(activity, object : InitCallback {
            // The protocol is notified first, then the activity is set as the game activity, and
            // only then does the promise resolve. JS awaiting setup therefore resumes after both
            // steps.
            override fun onSuccess() {
                Debugger.info(" douyin_datalink sdk init success", TAG)
                douyinDataLinkProtocol?.initSDKSuccess()
                // 设置游戏界面
                GBCommonSDK.setGameActivity(activity)
                //握手 resolve 这里不需要传值
                promise.resolve(null)
            }

            // A null message is replaced by a fixed text, and the int code becomes the string code
            // that Promise.reject takes, so code 1001 rejects with "1001".
            override fun onFailed(code: Int, message: String?) {
                // 初始化失败处理
                Debugger.info("douyin_datalink sdk init failed, code:${code},message:${message}", TAG)
                rejectWithError(promise, code, message ?: "douyin_datalink sdk init failed")
            }
        }, config)
    }

    /**
     * 上传游戏活跃统计
     */
    fun douyinDataLinkUpLoadGameActive() {
        // This method has no try/catch, unlike the others, so an exception from getService or
        // onGameActive reaches the caller.
        val onGameActive = GBCommonSDK.getService(IDataLinkService::class.java).onGameActive()
        Debugger.info("upload active status:${onGameActive}", TAG)
    }

    /**
     * ●上传账号注册统计
     */
    fun douyinDataLinkOnAccountRegister(uid: String) {
        // Exceptions are printed and swallowed, so the JS caller never learns that a report
        // failed.
        try {
            val onAccountRegister =
                GBCommonSDK.getService(IDataLinkService::class.java).onAccountRegister(uid)
            Debugger.info("upload sdkAccountRegister status:${onAccountRegister}", TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     *   ●上传角色注册统计
     */
    fun douyinDataLinkOnRoleRegister(uid: String, roleId: String) {
        try {
            val onRoleRegister =
                GBCommonSDK.getService(IDataLinkService::class.java).onRoleRegister(uid, roleId)
            Debugger.info("upload onRoleRegister status:${onRoleRegister}", TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *   ●上传角色登录统计
     */
    fun douyinDataLinkOnRoleLogin(uid: String, roleId: String, timestamp: Double) {
        try {
            // The timestamp arrives as a JS number, and toLong() drops the fraction (12.7 becomes
            // 12); the unit is whatever the caller sent.
            val onRoleLogin =
                GBCommonSDK.getService(IDataLinkService::class.java).onRoleLogin(uid, roleId, timestamp.toLong())
            Debugger.info("upload role login status:${onRoleLogin}", TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *  ●上传账号登录统计
     */
    fun douyinDataLinkOnAccountLogin(uid: String, timestamp: Double) {
        try {
            // The same Double-to-Long truncation as in douyinDataLinkOnRoleLogin applies here.
            val onAccountLogin =
                GBCommonSDK.getService(IDataLinkService::class.java).onAccountLogin(uid, timestamp.toLong())
            Debugger.info("upload account login status:${onAccountLogin}", TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 辅助函数：用错误信息拒绝 Promise
     */
    private fun rejectWithError(promise: Promise, code: Int, message: String) {
        promise.reject(code.toString(), message)
    }
}
