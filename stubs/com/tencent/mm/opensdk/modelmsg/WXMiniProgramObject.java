// Stand-in for the WeChat open SDK's mini program card content.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public static final String KEY_WEBPAGE_URL = "wx_mini_webpage_url";
    public static final String KEY_USER_NAME = "wx_mini_user_name";
    public static final String KEY_PATH = "wx_mini_path";
    public static final String KEY_TYPE = "wx_mini_type";
    public static final String KEY_WITH_SHARE_TICKET = "wx_mini_with_share_ticket";

    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
    public boolean withShareTicket;

    /**
     * This stub writes every field as given, with no check; the WeChat SDK's checkArgs refuses the
     * object when webpageUrl or userName is empty.
     */
    @Override
    public void serialize(Bundle bundle) {
        bundle.putString(KEY_WEBPAGE_URL, webpageUrl);
        bundle.putInt(KEY_TYPE, miniprogramType);
        bundle.putString(KEY_USER_NAME, userName);
        bundle.putString(KEY_PATH, path);
        bundle.putBoolean(KEY_WITH_SHARE_TICKET, withShareTicket);
    }
}
