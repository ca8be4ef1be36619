// Stand-in for the WeChat open SDK's constants: command types of requests and answers, and the
// Intent action and extra keys this stand-in uses to talk to the WeChat app.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;

    /** Package of the WeChat app that requests go to. */
    public static final String WX_PACKAGE = "com.tencent.mm";
    /** Action of the activity Intent that carries a request to WeChat. */
    public static final String ACTION_SEND_REQ = "com.tencent.mm.opensdk.action.SEND_REQ";
    /** Action of the broadcast that registers the caller's appId with WeChat. */
    public static final String ACTION_REGISTER_APP = "com.tencent.mm.opensdk.action.REGISTER_APP";

    public static final String KEY_APP_ID = "wx_app_id";
    public static final String KEY_CALLER_PACKAGE = "wx_caller_package";
    public static final String KEY_COMMAND_TYPE = "wx_command_type";
    public static final String KEY_TRANSACTION = "wx_transaction";
    public static final String KEY_ERR_CODE = "wx_err_code";
    public static final String KEY_ERR_STR = "wx_err_str";

    private ConstantsAPI() {
    }
}
