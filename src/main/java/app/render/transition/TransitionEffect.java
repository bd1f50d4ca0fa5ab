/*
 * Base for transition shaders. It supplies the shared vertex shader and looks up the progress and
 * inputTexture2 uniforms once at init. On each draw it sets progress and, when a second texture is
 * set, binds that texture to unit 1. Subclasses add their own uniforms the same way, calling the
 * base first in onInit and onDraw.
 */
package app.render.transition;

import android.opengl.GLES20;

import render.BaseFilter;

/**
 * A transition drawn from the first texture (inputTexture) to the second (inputTexture2) by a
 * progress from 0 to 1. Effects between two clips (the parallel kind) blend both textures; effects
 * over the cut (the linear kind) get only one texture and run through the middle of the cut.
 */
public abstract class TransitionEffect extends BaseFilter {
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    textureCoordinate = aTextureCoord.xy;\n" +
            "}";

    private int progressHandle;
    private int secondTextureHandle;
    private float progress;
    /**
     * Zero until setSecondTexture is called, which the draw reads as no second texture.
     */
    private int secondTexture;

    protected TransitionEffect(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        progressHandle = program.getUniformLocation("progress");
        // Looked up after super.onInit because program is used here. A shader without
        // inputTexture2 gets location -1, and OpenGL ignores uniform calls made at -1.
        secondTextureHandle = program.getUniformLocation("inputTexture2");
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSecondTexture(int texture) {
        this.secondTexture = texture;
    }

    @Override
    public void onDraw(int textureId) {
        super.onDraw(textureId);
        GLES20.glUniform1f(progressHandle, progress);
        // Single-texture effects leave this at 0 and skip the bind. OpenGL never hands out 0 as a
        // texture name.
        if (secondTexture > 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTexture);
            GLES20.glUniform1i(secondTextureHandle, 1);
            // Unit 0 is made active again, so later binds land on unit 0 as before this draw.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }
}
