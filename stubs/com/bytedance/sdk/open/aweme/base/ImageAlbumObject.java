// Stand-in for the Douyin open SDK's image album media: paths or content URIs of the images.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

import java.util.ArrayList;

public class ImageAlbumObject implements IMediaObject {
    public static final String KEY_IMAGE_PATHS = "douyin_image_paths";
    public static final String KEY_IMAGE_ALBUM = "douyin_image_album";

    public ArrayList<String> mImagePaths;
    public boolean mImageAlbum;

    public ImageAlbumObject(ArrayList<String> imagePaths, boolean imageAlbum) {
        mImagePaths = imagePaths;
        mImageAlbum = imageAlbum;
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putStringArrayList(KEY_IMAGE_PATHS, mImagePaths);
        bundle.putBoolean(KEY_IMAGE_ALBUM, mImageAlbum);
    }
}
