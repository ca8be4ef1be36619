// Stand-in for the one-key login SDK's answer to the pre-login (masked phone number):
// a code and a JSON text.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void onPhoneInfoResult(int code, String result);
}
