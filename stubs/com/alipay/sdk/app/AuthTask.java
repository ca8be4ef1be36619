// Stand-in for the Alipay SDK's authorization task: there is no Alipay app or server here, so
// every authorization answers without an auth code (resultStatus other than "9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Answers at once with resultStatus, result and memo; no auth code is given. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.unavailable("authorization");
    }
}
