// Stand-in for the WeChat open SDK's API implementation: a request leaves as an activity Intent
// to the WeChat app (package com.tencent.mm, action ConstantsAPI.ACTION_SEND_REQ) carrying the
// request's fields as extras; WeChat's answer arrives as an Intent whose extras a BaseResp wrote.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

class WXApiImpl implements IWXAPI {
    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * This stub always returns true. The WeChat SDK returns false when WeChat is not installed or
     * its signature check fails.
     */
    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        Intent intent = new Intent(ConstantsAPI.ACTION_REGISTER_APP)
                .setPackage(ConstantsAPI.WX_PACKAGE)
                .putExtra(ConstantsAPI.KEY_APP_ID, appId)
                .putExtra(ConstantsAPI.KEY_CALLER_PACKAGE, context.getPackageName());
        context.sendBroadcast(intent);
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (installedWeChat() == null) {
            return false;
        }
        Bundle extras = new Bundle();
        req.toBundle(extras);
        Intent intent = new Intent(ConstantsAPI.ACTION_SEND_REQ)
                .setPackage(ConstantsAPI.WX_PACKAGE)
                .putExtras(extras)
                .putExtra(ConstantsAPI.KEY_APP_ID, appId)
                .putExtra(ConstantsAPI.KEY_CALLER_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * This stub reports WeChat's version code as the API level. The WeChat SDK instead reads the
     * SDK level that WeChat publishes, which is not its version code.
     */
    @Override
    public int getWXAppSupportAPI() {
        PackageInfo info = installedWeChat();
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    /**
     * This stub only turns the three answers below into an onResp call and never calls onReq. The
     * WeChat SDK also passes requests from WeChat, such as show-message, to onReq.
     */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(ConstantsAPI.KEY_COMMAND_TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt(ConstantsAPI.KEY_COMMAND_TYPE)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                resp = new WXLaunchMiniProgram.Resp();
                break;
            default:
                return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }

    private PackageInfo installedWeChat() {
        try {
            return context.getPackageManager().getPackageInfo(ConstantsAPI.WX_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
