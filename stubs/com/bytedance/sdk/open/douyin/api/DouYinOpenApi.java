// Stand-in for the Douyin open SDK's API object: a request leaves as an activity Intent to the
// Douyin app (package com.ss.android.ugc.aweme, action ACTION_AUTHORIZE or ACTION_SHARE) carrying
// the request's fields as extras; Douyin's answer arrives as an Intent whose extras a BaseResp
// wrote, and handleIntent hands it to the handler.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;

public class DouYinOpenApi {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String ACTION_AUTHORIZE = "com.ss.android.ugc.aweme.opensdk.action.AUTHORIZE";
    public static final String ACTION_SHARE = "com.ss.android.ugc.aweme.opensdk.action.SHARE";
    public static final String KEY_CLIENT_KEY = "douyin_client_key";
    public static final String KEY_CALLER_PACKAGE = "douyin_caller_package";

    private final Activity activity;
    private final String clientKey;

    public DouYinOpenApi(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    public boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only checks that Douyin is installed, unlike the Douyin open SDK, which also checks that the
     * installed version supports sharing.
     */
    public boolean isAppSupportShare() {
        return isAppInstalled();
    }

    /**
     * Likewise only an install check, where the SDK checks that the Douyin version accepts
     * FileProvider URIs.
     */
    public boolean isShareSupportFileProvider() {
        return isAppInstalled();
    }

    public boolean authorize(Authorization.Request request) {
        return send(ACTION_AUTHORIZE, request);
    }

    public boolean share(Share.Request request) {
        return send(ACTION_SHARE, request);
    }

    private boolean send(String action, BaseReq request) {
        if (!isAppInstalled()) {
            return false;
        }
        Bundle extras = new Bundle();
        request.toBundle(extras);
        Intent intent = new Intent(action)
                .setPackage(DOUYIN_PACKAGE)
                .putExtras(extras)
                .putExtra(KEY_CLIENT_KEY, clientKey)
                .putExtra(KEY_CALLER_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
        return true;
    }

    /** Reads Douyin's answer from the Intent's extras; an Intent without one goes to onErrorIntent. */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        BaseResp resp = null;
        if (extras != null && extras.containsKey(BaseResp.KEY_TYPE)) {
            switch (extras.getInt(BaseResp.KEY_TYPE)) {
                case Authorization.TYPE_RESPONSE:
                    resp = new Authorization.Response();
                    break;
                case Share.TYPE_RESPONSE:
                    resp = new Share.Response();
                    break;
                default:
                    break;
            }
        }
        if (resp == null) {
            handler.onErrorIntent(intent);
            return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
