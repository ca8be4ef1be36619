// Stand-in for the WeChat open SDK's web page content.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public static final String KEY_WEBPAGE_URL = "wx_webpage_url";

    public String webpageUrl;

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString(KEY_WEBPAGE_URL, webpageUrl);
    }
}
