/*
 * Wraps a pass-through shader pair in the base filter. The vertex stage copies the position and
 * the xy of the texture coordinate, and the fragment stage samples one texture unchanged.
 */
package app.render.core;

import android.opengl.GLES20;

import render.BaseFilter;

/**
 * Draws the composed frame onto the current window surface.
 */
public class TransitionPass extends BaseFilter {
    public TransitionPass() {
        super("attribute vec4 aPosition;\n" +
              "attribute vec4 aTextureCoord;\n" +
              "varying vec2 textureCoordinate;\n" +
              "void main() {\n" +
              "    gl_Position = aPosition;\n" +
              "    textureCoordinate = aTextureCoord.xy;\n" +
              "}",
              "precision mediump float;\n" +
              "varying vec2 textureCoordinate;\n" +
              "uniform sampler2D inputTexture;\n" +
              "void main() {\n" +
              "    gl_FragColor = texture2D(inputTexture, textureCoordinate);\n" +
              "}");
    }

    /**
     * @param clear true to clear the surface to black first
     */
    public void setInput(int texture, boolean clear) {
        // Clearing first paints opaque black, so any part of the surface the draw leaves untouched
        // shows black rather than a previous frame.
        if (clear) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        draw(texture, false);
    }
}
