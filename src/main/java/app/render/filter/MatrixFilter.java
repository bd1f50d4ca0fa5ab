/*
 * Draws an input texture with a pass-through fragment shader, while the vertex shader multiplies
 * each position by a 4x4 matrix taken from a MatrixHelper. onInit finds the matrix uniform,
 * onSizeChanged gives the helper the output size, and setViewSize and setMatrixOption give it the
 * view size and a ScaleOptions mode. Each onDraw then uploads the helper's current matrix, so any
 * change to these inputs shows on the next frame.
 */
package app.render.filter;

import android.opengl.GLES20;

import render.BaseFilter;

import app.render.scale.ScaleOptions;
import transform.MatrixHelper;

public class MatrixFilter extends BaseFilter {

    /**
     * Location of uMVPMatrix; it is 0 until onInit fills it in.
     */
    public int mvpHandle;
    public MatrixHelper matrixHelper = new MatrixHelper();

    public MatrixFilter() {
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
        // One matrix, not transposed, starting at offset 0 of the helper's array.
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, matrixHelper.getMatrix(), 0);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        // Output size comes from the filter's size callback, while the view size arrives through
        // setViewSize.
        matrixHelper.setOutputSize(width, height);
    }

    @Override
    public void onInit() {
        super.onInit();
        mvpHandle = program.getUniformLocation("uMVPMatrix");
    }

    public void setMatrixOption(ScaleOptions.Mode option) {
        // Sets the scale mode the helper uses when it builds the matrix.
        matrixHelper.setMatrixOption(option);
    }

    /**
     * Lets the helper hold the view size alongside the output size and scale mode.
     */
    public void setViewSize(int width, int height) {
        matrixHelper.setViewSize(width, height);
    }
}
