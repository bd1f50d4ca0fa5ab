/*
 * Draws a texture onto a full-viewport quad with a GLES 2.0 program, either onto the current
 * surface or into an output texture it owns. init links the shaders and, through onInit, looks up
 * the handles. setSize sets the viewport and setOutputSize sets the texture size. draw binds the
 * frame buffer if asked, lets onDraw bind the input and feed the quad, then draws a four-vertex
 * strip. The frame buffer is built lazily on the first frame-buffer draw and dropped on a size
 * change or release. Every call needs the GL context current on the calling thread.
 */
package render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A GL program that draws one texture over the whole viewport. The vertex shader takes
 * aPosition and aTextureCoord, the fragment shader samples inputTexture. Subclasses add their own
 * uniforms in onInit and onDraw. Drawing into the frame buffer renders into an output texture of
 * the output size, which draw returns.
 */
public class BaseFilter {

    /**
     * A linked vertex and fragment shader pair.
     */
    public static class Program {
        private int id;

        /**
         * The shaders are deleted right after linking, but GL frees them only once the program
         * that holds them is deleted.
         */
        Program(String vertexShader, String fragmentShader) {
            int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
            int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
            id = GLES20.glCreateProgram();
            GLES20.glAttachShader(id, vertex);
            GLES20.glAttachShader(id, fragment);
            GLES20.glLinkProgram(id);
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
        }

        private static int compile(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }

        /**
         * Returns -1 for a name the linked program does not use, and GL ignores uniform calls made
         * at -1.
         */
        public int getUniformLocation(String name) {
            return GLES20.glGetUniformLocation(id, name);
        }

        int getAttribLocation(String name) {
            return GLES20.glGetAttribLocation(id, name);
        }

        void use() {
            GLES20.glUseProgram(id);
        }

        void release() {
            GLES20.glDeleteProgram(id);
            id = 0;
        }
    }

    // Two triangles as a strip over the whole viewport, with texture coordinates.
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Pairs with POSITIONS point by point: corner (-1, -1) samples (0, 0) and corner (1, 1)
     * samples (1, 1).
     */
    private static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final String vertexShader;
    private final String fragmentShader;
    private final FloatBuffer positions = floatBuffer(POSITIONS);
    private final FloatBuffer textureCoords = floatBuffer(TEXTURE_COORDS);

    protected Program program;
    private int positionHandle;
    private int textureCoordHandle;
    private int inputTextureHandle;

    protected int width;
    protected int height;
    protected int outputWidth;
    protected int outputHeight;
    private int frameBuffer;
    private int outputTexture;

    public BaseFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Four bytes per float, so 8 values take 32 bytes. glVertexAttribPointer needs a direct
        // buffer in native order, and the buffer is rewound so GL reads from the start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Builds the program on the calling thread, which must have a current GL context.
     */
    public void init() {
        program = new Program(vertexShader, fragmentShader);
        onInit();
    }

    /**
     * A subclass that overrides this must call it first, or the base handles stay 0.
     */
    public void onInit() {
        positionHandle = program.getAttribLocation("aPosition");
        textureCoordHandle = program.getAttribLocation("aTextureCoord");
        inputTextureHandle = program.getUniformLocation("inputTexture");
    }

    /**
     * The viewport drawn into.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The size of the output texture; a change drops the old frame buffer and calls onSizeChanged.
     */
    public void setOutputSize(int width, int height) {
        // The same size keeps the existing frame buffer; a fresh filter starts at 0 by 0.
        if (outputWidth == width && outputHeight == height) {
            return;
        }
        outputWidth = width;
        outputHeight = height;
        // The next frame-buffer draw rebuilds the frame buffer at the new size. Because this
        // deletes GL objects, it must run on the GL thread.
        releaseFrameBuffer();
        onSizeChanged(width, height);
    }

    public void onSizeChanged(int width, int height) {
    }

    /**
     * Binds the input texture to unit 0 and feeds the quad; subclasses set their uniforms after
     * calling this.
     */
    public void onDraw(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(inputTextureHandle, 0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureCoords);
    }

    /**
     * @param useFrameBuffer true to draw into the output texture, false to draw onto the current
     *                       surface
     * @return the output texture, or the input texture when drawn onto the surface
     */
    public int draw(int textureId, boolean useFrameBuffer) {
        if (useFrameBuffer) {
            prepareFrameBuffer();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        }
        // Both modes use width and height for the viewport, while the texture has the output size.
        // With a 720 by 1280 viewport and a 360 by 640 texture, only the lower-left quarter of the
        // quad lands in the texture.
        GLES20.glViewport(0, 0, width, height);
        program.use();
        onDraw(textureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabled again so the next program does not read this filter's arrays.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (useFrameBuffer) {
            // Frame buffer 0 is the surface, so later draws go there again.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            return outputTexture;
        }
        return textureId;
    }

    private void prepareFrameBuffer() {
        // Built once; its size changes only after setOutputSize drops it.
        if (frameBuffer != 0) {
            return;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        outputTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
        // Null data only allocates storage, and its contents are undefined until something is
        // drawn into it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, outputWidth, outputHeight, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // GLES 2.0 samples non-power-of-two textures only with clamp-to-edge wrapping and no
        // mipmaps, which these settings meet.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, outputTexture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    private void releaseFrameBuffer() {
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{outputTexture}, 0);
            frameBuffer = 0;
            outputTexture = 0;
        }
    }

    /**
     * A second call does nothing more, and init must run again before the next draw.
     */
    public void release() {
        releaseFrameBuffer();
        if (program != null) {
            program.release();
            program = null;
        }
    }
}
