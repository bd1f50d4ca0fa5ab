/*
 * Mixes the two textures linearly by progress. At 0 only the first shows, at 1 only the second,
 * and 0.25 weights them 75 to 25. The shader reads inputTexture2, so a second texture must be set.
 */
package app.render.transition;

/**
 * Cross-fades from the first clip to the second.
 */
public class FadeEffect extends TransitionEffect {
    public FadeEffect() {
        super("precision mediump float;\n" +
              "varying vec2 textureCoordinate;\n" +
              "uniform sampler2D inputTexture;\n" +
              "uniform sampler2D inputTexture2;\n" +
              "uniform float progress;\n" +
              "void main() {\n" +
              "    gl_FragColor = mix(texture2D(inputTexture, textureCoordinate), texture2D(inputTexture2, textureCoordinate), progress);\n" +
              "}");
    }
}
