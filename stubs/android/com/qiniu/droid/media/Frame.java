// Stand-in for the Qiniu media library's raw video frame (the native frame allocator is not on this
// machine). Format 0 is planar YUV 4:2:0: a luma plane of width * height bytes and two chroma planes
// of a quarter of that each, held in heap buffers.
package com.qiniu.droid.media;

import java.nio.ByteBuffer;

public class Frame {
    public static final int FORMAT_YUV420P = 0;

    private long pts;
    private int format = -1;
    private int width;
    private int height;
    private ByteBuffer[] planes;

    public void setPts(long pts) {
        this.pts = pts;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Allocates the planes for the set format and size; false for an unknown format or a size
     * that is not positive.
     */
    public boolean allocate() {
        if (format != FORMAT_YUV420P || width <= 0 || height <= 0) {
            return false;
        }
        int luma = width * height;
        planes = new ByteBuffer[]{ByteBuffer.allocate(luma), ByteBuffer.allocate(luma / 4), ByteBuffer.allocate(luma / 4)};
        return true;
    }

    public ByteBuffer[] getPlanes() {
        return planes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getPts() {
        return pts;
    }

    public void release() {
        planes = null;
    }
}
