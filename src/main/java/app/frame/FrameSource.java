/*
 * Turns a GL texture into a CPU-side I420 frame. readFrame attaches the texture to a private
 * framebuffer, reads the RGBA pixels into a direct buffer, restores the default framebuffer and
 * converts the pixels into a reused heap buffer. Calls must come from the thread that holds the GL
 * context, and release must run there too while the context still exists.
 */
package app.frame;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a texture of the given size back as an I420 frame: a luma plane of width * height bytes,
 * then the U and V planes of a quarter of that each. GL rows come bottom first, so they are turned
 * over; colours are converted with the BT.601 video-range formulas.
 */
public class FrameSource {
    private final int width;
    private final int height;
    private final ByteBuffer rgba;
    private final ByteBuffer i420;
    private int frameBuffer;

    public FrameSource(int width, int height) {
        this.width = width;
        this.height = height;
        // 4 bytes per RGBA pixel; the buffer is direct and in native order because glReadPixels
        // writes into native memory.
        this.rgba = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        // Heap-backed so toI420 can write through array(); 640x480 needs 307200 luma plus 2 *
        // 76800 chroma bytes, 460800 in all.
        this.i420 = ByteBuffer.allocate(width * height * 3 / 2);
    }

    /**
     * @param texture the texture to read, on a context shared with the calling thread's
     * @return the frame; the same buffer is reused by the next call
     */
    public ByteBuffer readFrame(int texture) {
        // Created on the first read, and again on the first read after release.
        if (frameBuffer == 0) {
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            frameBuffer = ids[0];
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        // Resets the position so the pixels land at offset 0.
        rgba.clear();
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
        // Rebinding 0 leaves later drawing on the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        toI420();
        return i420;
    }

    private void toI420() {
        byte[] out = i420.array();
        int lumaSize = width * height;
        int chromaWidth = width / 2;
        for (int y = 0; y < height; y++) {
            // GL row 0 is the bottom of the picture.
            int row = (height - 1 - y) * width * 4;
            for (int x = 0; x < width; x++) {
                int p = row + x * 4;
                int r = rgba.get(p) & 0xff;
                int g = rgba.get(p + 1) & 0xff;
                int b = rgba.get(p + 2) & 0xff;
                // White (255,255,255) gives ((220*255+128)>>8)+16 = 235; black gives (128>>8)+16 =
                // 16.
                out[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma is taken from the top-left pixel of each 2x2 block, not averaged.
                if ((y & 1) == 0 && (x & 1) == 0 && x / 2 < chromaWidth && y / 2 < height / 2) {
                    int c = (y / 2) * chromaWidth + x / 2;
                    // The U plane starts at lumaSize and the V plane a quarter further; grey input
                    // gives 128 in both.
                    out[lumaSize + c] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    out[lumaSize + lumaSize / 4 + c] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        // Sets the position back to 0 and the limit to capacity, so the caller reads the whole
        // frame from the start.
        i420.clear();
    }

    public void release() {
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            frameBuffer = 0;
        }
    }
}
