// Stand-in for the Douyin open SDK's request base: a request writes its fields into the extras of
// the Intent that goes to the Douyin app.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseReq {
    public static final String KEY_TYPE = "douyin_type";

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
    }
}
