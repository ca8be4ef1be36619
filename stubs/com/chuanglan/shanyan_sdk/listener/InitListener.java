// Stand-in for the one-key login SDK's answer to init: a code and a JSON text.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void onInitResult(int code, String result);
}
