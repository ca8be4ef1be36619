// Stand-in for the WeChat open SDK's text content.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public static final String KEY_TEXT = "wx_text";

    public String text;

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString(KEY_TEXT, text);
    }
}
