// Stand-in for the Douyin open SDK's answer base: the Douyin app's answer travels as Intent
// extras; toBundle writes them (for whoever plays Douyin), fromBundle reads them back.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseResp {
    public static final int ERROR_OK = 0;
    public static final int ERROR_CANCEL = 1;
    public static final String KEY_TYPE = BaseReq.KEY_TYPE;
    public static final String KEY_ERROR_CODE = "douyin_error_code";
    public static final String KEY_ERROR_MSG = "douyin_error_msg";
    public static final String KEY_EXTRAS = "douyin_extras";

    public int errorCode;
    public String errorMsg;
    public Bundle extras;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == ERROR_OK;
    }

    public boolean isCancel() {
        return errorCode == ERROR_CANCEL;
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERROR_CODE, errorCode);
        bundle.putString(KEY_ERROR_MSG, errorMsg);
        bundle.putBundle(KEY_EXTRAS, extras);
    }

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(KEY_ERROR_CODE);
        errorMsg = bundle.getString(KEY_ERROR_MSG);
        extras = bundle.getBundle(KEY_EXTRAS);
    }
}
