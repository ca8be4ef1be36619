// Stand-in for React Native's Promise: the answer channel of an asynchronous module method; the caller
// (JavaScript side, a test or the example) implements it.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, WritableMap userInfo);

    void reject(String code, String message, Throwable throwable, WritableMap userInfo);
}
