// Stand-in for the Douyin open SDK's video media: paths or content URIs of the files to post.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

import java.util.ArrayList;

public class VideoObject implements IMediaObject {
    public static final String KEY_VIDEO_PATHS = "douyin_video_paths";

    public ArrayList<String> mVideoPaths;

    @Override
    public void serialize(Bundle bundle) {
        bundle.putStringArrayList(KEY_VIDEO_PATHS, mVideoPaths);
    }
}
