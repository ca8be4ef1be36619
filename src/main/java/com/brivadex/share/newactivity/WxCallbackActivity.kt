/*
 * Receives the WeChat SDK's result Intent and routes the outcome to the login or share callback on
 * the WechatShareHelper singleton. onCreate fetches the IWXAPI object registered under "WechatApi"
 * in ProxyPool and lets it parse the Intent with this activity as handler. Results reach onResp,
 * which picks a callback by errCode first and then by response type. The activity finishes in
 * onCreate and again after each response, so it never stays on screen.
 */
package com.brivadex.share.newactivity

import android.app.Activity
import android.os.Bundle

import com.ft.plugin.wechat.WechatShareHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WxCallbackActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 通过桥接方式调用微信
        ProxyPool.getInstance().getField("WechatApi")?.let {
            val iwxapi = it as IWXAPI
            val handleIntent = iwxapi.handleIntent(intent, this)
            // A false return is reported only to the login callback, with a fixed message; the
            // share callback is not told.
            if (!handleIntent) {
                    WechatShareHelper.getInstance().mloginCallback?.fail("WxCallbackActivity onCreate error")
            }
        }
        // Runs whether or not handleIntent succeeded, so any response must already have been
        // handled by the time this line is reached.
        finish()
    }

    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(info: BaseResp) {
        // Logged for every response, successes included, before any routing.
        Debugger.info("微信回调页面返回错误码:" + info.errCode)
        // COMMAND_SENDAUTH results go to the login callback and every other type goes to the share
        // callback. The only exception is a successful mini-program launch.
        when (info.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                if (info.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    // 授权
                    WechatShareHelper.getInstance().mloginCallback?.success(info)
                } else if (info.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                    // a mini-program launch gets no share callback
                } else {
                    // 分享
                    Debugger.info("微信分享 onResp: success")
                    // Every successful type other than auth and mini-program launch counts as a
                    // share here.
                    WechatShareHelper.getInstance().mShareCallback?.success(info)
                }
            }
            // Cancel and error results of a mini-program launch still reach the share callback.
            BaseResp.ErrCode.ERR_USER_CANCEL // 用户取消
            -> {
                if (info.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    // 授权
                    WechatShareHelper.getInstance().mloginCallback?.cancel()
                } else {
                    Debugger.info("微信分享 onResp: cancel")
                    WechatShareHelper.getInstance().mShareCallback?.cancel()
                }
            }
            else -> {
                // Covers every errCode other than OK and user cancel, and passes the SDK's errStr
                // through unchanged.
                if (info.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    // 授权
                    WechatShareHelper.getInstance().mloginCallback?.fail(info.errStr)
                } else {
                    Debugger.info("微信分享 onResp: error")
                    WechatShareHelper.getInstance().mShareCallback?.fail(info.errStr)
                }
            }
        }
        finish()
    }
}
