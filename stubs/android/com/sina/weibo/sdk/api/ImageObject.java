// Stand-in for the Weibo SDK's ImageObject (com.sina.weibo.sdk.api), a plain stand-in that lets the
// code run: a shared picture, kept as JPEG bytes.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;

public class ImageObject extends BaseMediaObject {
    public byte[] imageData;

    public void setImageData(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
