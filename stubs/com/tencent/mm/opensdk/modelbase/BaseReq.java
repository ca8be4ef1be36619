// Stand-in for the WeChat open SDK's request base: a request writes its fields into the extras
// of the Intent that goes to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(ConstantsAPI.KEY_COMMAND_TYPE, getType());
        bundle.putString(ConstantsAPI.KEY_TRANSACTION, transaction);
    }
}
