/*
 * Adds a colour uniform to the base transition. Its location is looked up after the base init, and
 * the stored RGBA array is uploaded on every draw after the base uniforms.
 */
package app.render.transition;

import android.opengl.GLES20;

/**
 * Fades the clip into a plain colour, fully coloured at the middle of the cut, and out of it
 * again. The colour is RGBA from 0 to 1.
 */
public class ColorEffect extends TransitionEffect {
    private int colorHandle;
    /**
     * Opaque black until setColor replaces it.
     */
    private float[] color = {0, 0, 0, 1};

    public ColorEffect() {
        // The amount is 1−|2p−1|: 0 at progress 0 and 1, 1 at 0.5, and 0.5 at 0.25.
        super("precision mediump float;\n" +
              "varying vec2 textureCoordinate;\n" +
              "uniform sampler2D inputTexture;\n" +
              "uniform float progress;\n" +
              "uniform vec4 color;\n" +
              "void main() {\n" +
              "    float amount = 1.0 - abs(2.0 * progress - 1.0);\n" +
              "    gl_FragColor = mix(texture2D(inputTexture, textureCoordinate), color, amount);\n" +
              "}");
    }

    /**
     * Keeps the caller's array itself, so later edits to it show on the next draw. glUniform4fv
     * reads four floats from it.
     */
    public void setColor(float[] color) {
        this.color = color;
    }

    @Override
    public void onInit() {
        super.onInit();
        colorHandle = program.getUniformLocation("color");
    }

    @Override
    public void onDraw(int textureId) {
        super.onDraw(textureId);
        GLES20.glUniform4fv(colorHandle, 1, color, 0);
    }
}
