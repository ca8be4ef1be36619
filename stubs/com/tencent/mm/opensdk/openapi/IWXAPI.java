// Stand-in for the WeChat open SDK's API object: requests go to the WeChat app as Intents, answers
// come back as Intents that handleIntent reads.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Starts the WeChat app with the request; false when WeChat is not installed. */
    boolean sendReq(BaseReq req);

    /** The API level of the installed WeChat (its version code), 0 when it is not installed. */
    int getWXAppSupportAPI();

    /** Reads WeChat's answer from the Intent's extras and hands it to the handler's onResp. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
