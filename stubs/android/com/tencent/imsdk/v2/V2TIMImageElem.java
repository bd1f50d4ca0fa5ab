// Stand-in for the Tencent Cloud IM SDK (V2TIM), which Maven Central does not serve: see V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    String path;
    final List<V2TIMImage> imageList = new ArrayList<>();

    public String getPath() { return path; }

    /** The stand-in keeps one file, so the original, thumb and large entries share its URL. */
    public List<V2TIMImage> getImageList() { return imageList; }

    public static class V2TIMImage {
        int type;
        String uuid;
        String url;
        int size;
        int width;
        int height;

        public int getType() { return type; }

        public String getUUID() { return uuid; }

        public String getUrl() { return url; }

        public int getSize() { return size; }

        public int getWidth() { return width; }

        public int getHeight() { return height; }
    }
}
