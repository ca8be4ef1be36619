// Stand-in for the WeChat open SDK's answer base: the WeChat app's answer travels as Intent
// extras; toBundle writes them (for whoever plays WeChat), fromBundle reads them back.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = 1;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(ConstantsAPI.KEY_COMMAND_TYPE, getType());
        bundle.putInt(ConstantsAPI.KEY_ERR_CODE, errCode);
        bundle.putString(ConstantsAPI.KEY_ERR_STR, errStr);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(ConstantsAPI.KEY_ERR_CODE);
        errStr = bundle.getString(ConstantsAPI.KEY_ERR_STR);
    }
}
