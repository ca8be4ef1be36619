// Stand-in for React Native's ReactInstanceManager: holds the one React context the host runs.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public class ReactInstanceManager {
    private final ReactContext currentReactContext;

    public ReactInstanceManager(ReactContext reactContext) {
        this.currentReactContext = reactContext;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }
}
