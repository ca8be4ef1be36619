// Stand-in for the WeChat open SDK's shared message: title, description, thumbnail and one media
// object, all written into the request Intent's extras.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXMediaMessage {
    public static final String KEY_TITLE = "wx_msg_title";
    public static final String KEY_DESCRIPTION = "wx_msg_description";
    public static final String KEY_THUMB_DATA = "wx_msg_thumb_data";

    /** A piece of shared content; it writes its own fields into the request extras. */
    public interface IMediaObject {
        void serialize(Bundle bundle);
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    void toBundle(Bundle bundle) {
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DESCRIPTION, description);
        bundle.putByteArray(KEY_THUMB_DATA, thumbData);
        if (mediaObject != null) {
            mediaObject.serialize(bundle);
        }
    }
}
