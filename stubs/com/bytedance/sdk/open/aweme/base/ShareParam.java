// Stand-in for the Douyin open SDK's extra share parameters (the post's title).
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public class ShareParam {
    public static final String KEY_TITLE = "douyin_title";

    public TitleObject titleObject;

    public void toBundle(Bundle bundle) {
        if (titleObject != null) {
            bundle.putString(KEY_TITLE, titleObject.title);
        }
    }
}
