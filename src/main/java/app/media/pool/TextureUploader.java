/*
 * Creates one texture on the GL context current on the calling thread, uploads the pixels as mip
 * level 0 with linear filtering and edge clamping, then unbinds it; deleting the returned texture
 * is left to the caller.
 */
package app.media.pool;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Uploads pixels into a new 2D texture on the current GL context.
 */
public final class TextureUploader {
    private TextureUploader() {
    }

    /**
     * @param format GL pixel format of the data, e.g. GLES20.GL_RGBA
     * @return the new texture's id
     */
    public static int upload(ByteBuffer pixels, int width, int height, int format) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Rows are read tightly packed: a 5-pixel RGB row is 15 bytes, which the default alignment
        // of 4 would pad to 16. The setting stays in effect after return.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return ids[0];
    }
}
