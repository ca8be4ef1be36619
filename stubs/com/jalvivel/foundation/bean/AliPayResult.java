// Stand-in for the foundation SDK's Alipay answer bean: reads resultStatus, result and memo from the
// map the Alipay task returns.
package com.jalvivel.foundation.bean;

import java.util.Map;

public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ";memo=" + memo + ";result=" + result;
    }
}
