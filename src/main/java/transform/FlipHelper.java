/*
 * Builds a 4x4 vertex matrix. It is the identity matrix, or it mirrors the y axis when flipped is
 * set. getMatrix rebuilds it from the flag on every call.
 */
package transform;

import android.opengl.Matrix;

/**
 * The vertex matrix that turns a picture upside down when flipped, as a bitmap's rows arrive top
 * first while GL textures start at the bottom.
 */
public class FlipHelper {
    private final float[] matrix = new float[16];
    private boolean flipped;

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    /**
     * A flip does not depend on the size, so nothing is kept.
     */
    public void setOutputSize(int width, int height) {
    }

    public float[] getMatrix() {
        // The same array is reset and returned each time, so an array kept from an earlier call
        // changes on the next call.
        Matrix.setIdentityM(matrix, 0);
        if (flipped) {
            // Scaling y by -1 maps y to -y, which swaps top and bottom.
            Matrix.scaleM(matrix, 0, 1f, -1f, 1f);
        }
        return matrix;
    }
}
