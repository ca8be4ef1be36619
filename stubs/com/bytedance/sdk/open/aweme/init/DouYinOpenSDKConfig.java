// Stand-in for the Douyin open SDK's configuration: of what the app gives, only the client key is
// used here.
package com.bytedance.sdk.open.aweme.init;

import android.content.Context;

public class DouYinOpenSDKConfig {
    public final String clientKey;

    private DouYinOpenSDKConfig(Builder builder) {
        clientKey = builder.clientKey;
    }

    public static class Builder {
        private String clientKey;

        public Builder context(Context context) {
            return this;
        }

        public Builder clientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public Builder autoStartTracker(boolean autoStartTracker) {
            return this;
        }

        public DouYinOpenSDKConfig build() {
            return new DouYinOpenSDKConfig(this);
        }
    }
}
