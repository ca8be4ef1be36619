// Stand-in for the Douyin open SDK's sign-in request (scope out) and answer (auth code back).
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public final class Authorization {
    public static final int TYPE_REQUEST = 1;
    public static final int TYPE_RESPONSE = 2;
    public static final String KEY_SCOPE = "douyin_auth_scope";
    public static final String KEY_AUTH_CODE = "douyin_auth_code";

    private Authorization() {
    }

    public static class Request extends BaseReq {
        public String scope;

        @Override
        public int getType() {
            return TYPE_REQUEST;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            // This stub writes only the scope, unlike the Douyin open SDK, whose sign-in request
            // also carries a state value.
            bundle.putString(KEY_SCOPE, scope);
        }
    }

    public static class Response extends BaseResp {
        public String authCode;

        @Override
        public int getType() {
            return TYPE_RESPONSE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_AUTH_CODE, authCode);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            authCode = bundle.getString(KEY_AUTH_CODE);
        }
    }
}
