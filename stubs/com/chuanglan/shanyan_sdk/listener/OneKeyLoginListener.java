// Stand-in for the one-key login SDK's answer to the token request: a code and a JSON text.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void onLoginResult(int code, String result);
}
