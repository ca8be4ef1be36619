// Stand-in for the Douyin open SDK's receiver of answers from the Douyin app.
package com.bytedance.sdk.open.aweme.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public interface IApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    /** The Intent held no answer this SDK can read. */
    void onErrorIntent(Intent intent);
}
