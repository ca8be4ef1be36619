/*
 * Receives the Intent that the Douyin open SDK sends back after a share or login and forwards the
 * outcome to the callbacks held by the DouyinHelper singleton. onCreate hands the Intent to the
 * SDK's handleIntent with this activity as the handler, and results arrive in onResp or
 * onErrorIntent. Response type 4 is read as a share result and type 2 as an authorization result.
 * Callbacks are read from DouyinHelper only when the result arrives, so they must be set there
 * before the share or login starts; a null callback is skipped without notice.
 */
package com.brivadex.share.callbackact

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.ft.plugin.douyin.DouyinHelper
import com.ft.plugin.douyin.ShareTikTokLog

class TikTokCallbackActivity : Activity(), IApiEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null API object means the Intent can't be decoded, so the activity closes at once and
        // no callback learns of the result.
        val douYinOpenApi = DouYinOpenApiFactory.create(this)
        if (douYinOpenApi == null) {
            ShareTikTokLog.i("TikTokCallbackActivity|onCreate|douYinOpenApi is null, SDK not initialized")
            finish()
            return
        }
        // Results come back through onResp or onErrorIntent, and those methods finish the
        // activity; onCreate does not finish it on this path.
        douYinOpenApi.handleIntent(intent, this)
        ShareTikTokLog.i("TikTokCallbackActivity|onCreate")
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        ShareTikTokLog.i("onResp1|resp|msg|" + resp.errorMsg + "|code|" + resp.errorCode + "|extra|" + resp.extras)
        // 4: share response, 2: authorization response
        if (resp.type == 4) {
            (resp as Share.Response).run {
                ShareTikTokLog.i("onResp2|resp|msg|" + this.errorMsg + "|code|" + this.errorCode + "|subErrorCode|" + this.subErrorCode)
                // Success is tested first, then cancel, so any other code, including ones not
                // known here, goes to fail with errorMsg.
                if (this.isSuccess()) {
                    ShareTikTokLog.i("onResp|tiktok share success")
                    // The whole Share.Response is passed on, so the receiver can still read fields
                    // such as subErrorCode.
                    DouyinHelper.getInstance().mShareCallback?.success(this)
                } else if (this.isCancel()) {
                    ShareTikTokLog.i("onResp|tiktok share cancel")
                    DouyinHelper.getInstance().mShareCallback?.cancel()
                } else {
                    ShareTikTokLog.i("onResp|tiktok share error")
                    DouyinHelper.getInstance().mShareCallback?.fail(this.errorMsg)
                }
            }
        } else if (resp.type == 2) {
            //授权返回
            (resp as Authorization.Response).run {
                ShareTikTokLog.i("onResp2|resp|msg|" + this.errorMsg + "|code|" + this.errorCode)
                if (this.isSuccess()) {
                    DouyinHelper.getInstance().mloginCallback?.success(this)
                } else if (this.isCancel()) {
                    DouyinHelper.getInstance().mloginCallback?.cancel()
                } else {
                    DouyinHelper.getInstance().mloginCallback?.fail(this.errorMsg)
                }
            }
        }
        // This runs for every response type, including types other than 4 and 2, which notify no
        // callback.
        finish()
    }

    /**
     * An unreadable Intent cannot tell a share from an authorization, so both callbacks fail.
     */
    override fun onErrorIntent(intent: Intent) {
        // Both callbacks get the same fixed message, so the receiver can't tell which request
        // failed.
        DouyinHelper.getInstance().mShareCallback?.fail("Intent出错")
        DouyinHelper.getInstance().mloginCallback?.fail("Intent出错")
        ShareTikTokLog.i("onErrorIntent|tiktok share error")
        finish()
    }
}
