/*
 * Draws an input texture with a shader that multiplies each vertex position by a 4x4 matrix taken
 * from a FlipHelper, leaving texture coordinates unchanged, so flipping is done by moving the
 * geometry. onInit finds the matrix uniform and onSizeChanged passes the output size to the
 * helper. Each onDraw uploads the helper's current matrix, and setFlipped changes the helper's
 * flipped state.
 */
package app.render.filter;

import android.opengl.GLES20;

import render.BaseFilter;

import transform.FlipHelper;

public class FlipFilter extends BaseFilter {

    /**
     * Location of uMVPMatrix; it stays 0 until onInit runs, so onInit has to come before onDraw.
     */
    public int mvpHandle;
    public FlipHelper flipHelper = new FlipHelper();

    public FlipFilter() {
        super(
                "uniform mat4 uMVPMatrix;        \n" +
                "attribute vec4 aPosition;       \n" +
                "attribute vec4 aTextureCoord;   \n" +
                "varying vec2 textureCoordinate; \n" +
                "void main() {\n" +
                "    gl_Position = uMVPMatrix * aPosition;\n" +
                "    textureCoordinate = aTextureCoord.xy;\n" +
                "}",

                "precision mediump float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform sampler2D inputTexture;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(inputTexture, textureCoordinate);\n" +
                "}"
        );
    }

    @Override
    public void onDraw(int textureId) {
        super.onDraw(textureId);
        // Uploads one matrix, untransposed, read from offset 0 of the helper's array.
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, flipHelper.getMatrix(), 0);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        // The helper keeps the new output size for the matrix it builds.
        flipHelper.setOutputSize(width, height);
    }

    @Override
    public void onInit() {
        super.onInit();
        mvpHandle = program.getUniformLocation("uMVPMatrix");
    }

    public void setFlipped(boolean isFlipped) {
        flipHelper.setFlipped(isFlipped);
    }
}
