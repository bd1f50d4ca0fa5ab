/*
 * Builds a vertex matrix that letterboxes the view-sized picture inside the output in FIT mode,
 * and is the identity matrix in every other mode. Set the sizes and the mode first, then call
 * getMatrix, which recomputes from them each time into one shared array.
 */
package transform;

import android.opengl.Matrix;

import app.render.scale.ScaleOptions;

/**
 * The vertex matrix that places a picture of the view size into the output size by the scale
 * mode. With FIT the picture keeps its aspect ratio and the other axis is shrunk: a 200x100
 * picture in a 100x100 output fills the width and half the height.
 */
public class MatrixHelper {
    private final float[] matrix = new float[16];
    private ScaleOptions.Mode option = ScaleOptions.Mode.FIT;
    private int outputWidth;
    private int outputHeight;
    private int viewWidth;
    private int viewHeight;

    public void setMatrixOption(ScaleOptions.Mode option) {
        this.option = option;
    }

    public void setOutputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public float[] getMatrix() {
        Matrix.setIdentityM(matrix, 0);
        // If any size is still 0 or negative, the matrix stays the identity, so no ratio is ever
        // divided by zero.
        if (option == ScaleOptions.Mode.FIT && outputWidth > 0 && outputHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            float outputRatio = (float) outputWidth / outputHeight;
            float viewRatio = (float) viewWidth / viewHeight;
            // Example: output 100x100 gives ratio 1 and view 200x100 gives ratio 2. Since 2 > 1, y
            // is scaled by 1/2 and x stays full. A 100x200 view (ratio 0.5) instead scales x by
            // 0.5.
            if (viewRatio > outputRatio) {
                Matrix.scaleM(matrix, 0, 1f, outputRatio / viewRatio, 1f);
            } else {
                Matrix.scaleM(matrix, 0, viewRatio / outputRatio, 1f, 1f);
            }
        }
        return matrix;
    }
}
