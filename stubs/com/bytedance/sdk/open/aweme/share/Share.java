// Stand-in for the Douyin open SDK's share request (title, media, hashtags, publish page) and its
// answer.
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import java.util.ArrayList;

public final class Share {
    public static final int TYPE_REQUEST = 3;
    public static final int TYPE_RESPONSE = 4;
    public static final String KEY_NEW_SHARE = "douyin_new_share";
    public static final String KEY_SHARE_TO_PUBLISH = "douyin_share_to_publish";
    public static final String KEY_HASHTAGS = "douyin_hashtags";
    public static final String KEY_SUB_ERROR_CODE = "douyin_sub_error_code";

    private Share() {
    }

    public static class Request extends BaseReq {
        public boolean newShare;
        public boolean shareToPublish;
        public ShareParam shareParam;
        public MediaContent mMediaContent;
        public ArrayList<String> mHashTagList;

        @Override
        public int getType() {
            return TYPE_REQUEST;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putBoolean(KEY_NEW_SHARE, newShare);
            bundle.putBoolean(KEY_SHARE_TO_PUBLISH, shareToPublish);
            bundle.putStringArrayList(KEY_HASHTAGS, mHashTagList);
            if (shareParam != null) {
                shareParam.toBundle(bundle);
            }
            if (mMediaContent != null && mMediaContent.mMediaObject != null) {
                mMediaContent.mMediaObject.serialize(bundle);
            }
        }
    }

    public static class Response extends BaseResp {
        public int subErrorCode;

        @Override
        public int getType() {
            return TYPE_RESPONSE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt(KEY_SUB_ERROR_CODE, subErrorCode);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            // This stub reads back only the sub error code, unlike the Douyin open SDK, whose
            // share answer also carries the request's state.
            subErrorCode = bundle.getInt(KEY_SUB_ERROR_CODE);
        }
    }
}
