// Stand-in for the Douyin open SDK's holder of the shared media.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public IMediaObject mMediaObject;
}
