// Stand-in for the Douyin open SDK's entry point: keeps the configuration and makes API objects.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class DouYinOpenApiFactory {
    private static volatile DouYinOpenSDKConfig config;

    private DouYinOpenApiFactory() {
    }

    public static void initConfig(DouYinOpenSDKConfig sdkConfig) {
        config = sdkConfig;
    }

    /** Null until initConfig has run. */
    public static DouYinOpenApi create(Activity activity) {
        DouYinOpenSDKConfig current = config;
        return current == null ? null : new DouYinOpenApi(activity, current.clientKey);
    }
}
