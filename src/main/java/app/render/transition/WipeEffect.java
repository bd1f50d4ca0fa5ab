/*
 * Adds an int side uniform to the base transition. For each pixel it picks the second texture
 * where the coordinate has passed a line that moves with progress, otherwise the first.
 */
package app.render.transition;

import android.opengl.GLES20;

/**
 * The second clip is uncovered by an edge moving in from one side: 1 left, 2 right, 3 top,
 * 4 bottom.
 */
public class WipeEffect extends TransitionEffect {
    private int sideHandle;
    /**
     * Starts at 0, which matches none of the four cases, so the effect shows only the first clip
     * until setSide is called.
     */
    private int side;

    public WipeEffect() {
        // With side 1 and progress 0.3, pixels with x below 0.3 show the second clip. With side 3
        // at the same progress, the second clip shows where y is above 0.7.
        super("precision mediump float;\n" +
              "varying vec2 textureCoordinate;\n" +
              "uniform sampler2D inputTexture;\n" +
              "uniform sampler2D inputTexture2;\n" +
              "uniform float progress;\n" +
              "uniform int side;\n" +
              "void main() {\n" +
              "    vec2 uv = textureCoordinate;\n" +
              "    bool second = (side == 1 && uv.x < progress) || (side == 2 && uv.x > 1.0 - progress)\n" +
              "            || (side == 3 && uv.y > 1.0 - progress) || (side == 4 && uv.y < progress);\n" +
              "    gl_FragColor = second ? texture2D(inputTexture2, uv) : texture2D(inputTexture, uv);\n" +
              "}");
    }

    public void setSide(int side) {
        this.side = side;
    }

    @Override
    public void onInit() {
        super.onInit();
        sideHandle = program.getUniformLocation("side");
    }

    @Override
    public void onDraw(int textureId) {
        super.onDraw(textureId);
        GLES20.glUniform1i(sideHandle, side);
    }
}
