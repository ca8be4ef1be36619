// Stand-in for the foundation SDK's state holder: whether the RN SDK runs, the current passport and
// online state, and the listener for dock item clicks.
package com.jalvivel.foundation.tools;

import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.listener.OnExtraDockClickListener;

public class BaseSdkTools {

    private static final BaseSdkTools INSTANCE = new BaseSdkTools();

    private boolean rnSdkRunning;
    private boolean currUserStatusOnLine;
    private PassPort currentPassPort;
    private OnExtraDockClickListener onExtraDockClickListener;

    public static BaseSdkTools getInstance() {
        return INSTANCE;
    }

    public boolean isRNSdkRunning() {
        return rnSdkRunning;
    }

    public void setRNSdkRunning(boolean running) {
        rnSdkRunning = running;
    }

    public boolean isCurrUserStatusOnLine() {
        return currUserStatusOnLine;
    }

    public void setCurrUserStatusOnLine(boolean onLine) {
        currUserStatusOnLine = onLine;
    }

    public PassPort getCurrentPassPort() {
        return currentPassPort;
    }

    public void setCurrentPassPort(PassPort passPort) {
        currentPassPort = passPort;
    }

    public OnExtraDockClickListener getOnExtraDockClickListener() {
        return onExtraDockClickListener;
    }

    public void setOnExtraDockClickListener(OnExtraDockClickListener listener) {
        onExtraDockClickListener = listener;
    }
}
