// Stand-in for the WeChat open SDK's image content: either the image's bytes (PNG) or a path/URI
// that WeChat reads itself.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public static final String KEY_IMAGE_DATA = "wx_image_data";
    public static final String KEY_IMAGE_PATH = "wx_image_path";

    public byte[] imageData;
    public String imagePath;

    public WXImageObject() {
    }

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        imageData = out.toByteArray();
    }

    @Override
    public void serialize(Bundle bundle) {
        bundle.putByteArray(KEY_IMAGE_DATA, imageData);
        bundle.putString(KEY_IMAGE_PATH, imagePath);
    }
}
