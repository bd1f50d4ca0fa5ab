// Stand-in for Umeng U-Share's UMImage (com.umeng.socialize.media), a plain stand-in that lets the
// code run: a shared picture, from a bitmap or a URL.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends UMediaObject {
    private final Bitmap bitmap;
    private final String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    @Override
    public String toString() {
        return "UMImage{" + (url != null ? url : "bitmap") + "}";
    }
}
