/*
 * A single-texture transition. It keeps the pixels inside a circle centred on the image, paints
 * the rest black, and sizes the circle from progress.
 */
package app.render.transition;

/**
 * A circle around the centre closes to black at the middle of the cut and opens again on the
 * next clip.
 */
public class CircleCropEffect extends TransitionEffect {
    public CircleCropEffect() {
        // The radius is |2p−1| × 0.7072. At progress 0 or 1 it is 0.7072, just over the
        // centre-to-corner distance of about 0.7071, so nothing is cut. At 0.5 it is 0, all black.
        // At 0.25 it is 0.3536.
        super("precision mediump float;\n" +
              "varying vec2 textureCoordinate;\n" +
              "uniform sampler2D inputTexture;\n" +
              "uniform float progress;\n" +
              "void main() {\n" +
              "    float radius = abs(2.0 * progress - 1.0) * 0.7072;\n" +
              "    if (distance(textureCoordinate, vec2(0.5)) > radius) {\n" +
              "        gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);\n" +
              "    } else {\n" +
              "        gl_FragColor = texture2D(inputTexture, textureCoordinate);\n" +
              "    }\n" +
              "}");
    }
}
