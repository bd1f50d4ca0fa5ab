/*
 * Adds a two-float direction uniform to the base transition. It shifts the lookup into the second
 * texture by direction times the remaining progress. Where the shifted point leaves the unit
 * square, it shows the first texture instead.
 */
package app.render.transition;

import android.opengl.GLES20;

/**
 * The second clip slides in over the first from the side the direction points to: (-1, 0) from
 * the left, (0, 1) from the top.
 */
public class SlideEffect extends TransitionEffect {
    private int directionHandle;
    /**
     * Starts at (0, 0). That leaves the lookup unshifted, so the second clip covers the whole
     * frame from the start until setDirection is called.
     */
    private final float[] direction = new float[2];

    public SlideEffect() {
        // With direction (-1, 0) and progress 0.25, shifted x is x + 0.75, so only pixels with x ≤
        // 0.25 show the second clip. At progress 1 the shift is zero and the whole frame is the
        // second clip.
        super("precision mediump float;\n" +
              "varying vec2 textureCoordinate;\n" +
              "uniform sampler2D inputTexture;\n" +
              "uniform sampler2D inputTexture2;\n" +
              "uniform float progress;\n" +
              "uniform vec2 direction;\n" +
              "void main() {\n" +
              "    vec2 shifted = textureCoordinate - direction * (1.0 - progress);\n" +
              "    if (all(greaterThanEqual(shifted, vec2(0.0))) && all(lessThanEqual(shifted, vec2(1.0)))) {\n" +
              "        gl_FragColor = texture2D(inputTexture2, shifted);\n" +
              "    } else {\n" +
              "        gl_FragColor = texture2D(inputTexture, textureCoordinate);\n" +
              "    }\n" +
              "}");
    }

    public void setDirection(float x, float y) {
        direction[0] = x;
        direction[1] = y;
    }

    @Override
    public void onInit() {
        super.onInit();
        directionHandle = program.getUniformLocation("direction");
    }

    @Override
    public void onDraw(int textureId) {
        super.onDraw(textureId);
        // Uploaded on every draw, so a new direction takes effect on the next frame without
        // another init.
        GLES20.glUniform2f(directionHandle, direction[0], direction[1]);
    }
}
