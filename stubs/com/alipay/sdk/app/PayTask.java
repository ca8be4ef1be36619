// Stand-in for the Alipay SDK's payment task: there is no Alipay app or payment server here, so
// every payment answers unpaid (resultStatus other than the success status "9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Answer status of a request that could not be carried out; never "9000" (success). */
    public static final String STATUS_UNAVAILABLE = "-1";

    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return "stand-in";
    }

    /** Answers at once with resultStatus, result and memo; nothing is paid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return unavailable("payment");
    }

    static Map<String, String> unavailable(String what) {
        HashMap<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_UNAVAILABLE);
        result.put("result", "");
        result.put("memo", "Alipay is not available on this device; no " + what + " was made");
        return result;
    }
}
