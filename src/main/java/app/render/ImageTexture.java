/*
 * Loads an image file into a GL texture on its own RenderThread and renders it through two passes:
 * a flip pass at image size, then a FIT-mode matrix pass at viewport size, whose result
 * getOutputTexture exposes. load starts the thread, decodes and uploads the pixels, then builds
 * the pipeline. resize rebuilds it only when the viewport changes, and release frees the texture,
 * the filters and the thread. All GL work runs on that one thread.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import app.media.pool.TextureUploader;
import app.render.filter.FlipFilter;
import app.render.filter.MatrixFilter;
import app.render.scale.ScaleOptions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageTexture {

    private RenderThread thread;
    private int textureId;
    private int imageWidth;
    private int imageHeight;
    private String imagePath;
    private int outputTexture;
    private FlipFilter inputFilter;
    private MatrixFilter outputFilter;

    public int getOutputTexture() {
        return outputTexture;
    }

    private int viewportWidth = 480;
    private int viewportHeight = 480;

    /**
     * load must have run first, as buildPipeline uses the thread it creates; an unchanged size
     * returns early, and with the 480x480 default a first resize to 480x480 is skipped.
     */
    public void resize(final int width, final int height) {
        if (this.viewportWidth == width && this.viewportHeight == height)
            return;
        this.viewportWidth = width;
        this.viewportHeight = height;
        buildPipeline();
    }

    public void load(Object context, final String imagePath) {
        this.imagePath = imagePath;
        this.thread = new RenderThread();
        this.thread.start(context,true);
        this.thread.resetFilter();
        this.thread.runOnThread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                // Four bytes per pixel, e.g. 640x480 gives 1,228,800 bytes, the size of an
                // ARGB_8888 bitmap's pixel data.
                ByteBuffer bi = ByteBuffer.allocateDirect(imageWidth * imageHeight * 4);
                bi.order(ByteOrder.LITTLE_ENDIAN);
                if (bitmap.getConfig() == Bitmap.Config.ARGB_8888)
                {
                    bitmap.copyPixelsToBuffer(bi);
                    bi.position(0);
                }
                textureId = TextureUploader.upload(bi, imageWidth, imageHeight, GLES20.GL_RGBA);
                bitmap.recycle();
                // This runs inside a task already on the render thread, so runOnThread runs the
                // pipeline inline instead of queueing it behind the task that waits for it.
                buildPipeline();
            }
        });
    }

    private void buildPipeline() {
        thread.runOnThread(new Runnable() {
            @Override
            public void run() {
                // Both filters are rebuilt on each call, and the previous ones are released first.
                if (inputFilter != null)
                    inputFilter.release();
                inputFilter = new FlipFilter();
                inputFilter.setFlipped(true);
                inputFilter.setSize(imageWidth, imageHeight);
                inputFilter.setOutputSize(imageWidth, imageHeight);
                inputFilter.init();
                int tex = inputFilter.draw(textureId, true);

                if (outputFilter != null)
                    outputFilter.release();
                outputFilter = new MatrixFilter();
                outputFilter.setMatrixOption(ScaleOptions.Mode.FIT);
                outputFilter.setSize(viewportWidth, viewportHeight);
                outputFilter.setOutputSize(viewportWidth, viewportHeight);
                outputFilter.setViewSize(imageWidth, imageHeight);
                outputFilter.init();
                outputTexture = outputFilter.draw(tex, true);
                GLES20.glFlush();
            }
        });
    }

    public void release() {
        thread.runOnThread(new Runnable() {
            @Override
            public void run() {
                GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
                if (outputFilter != null)
                    outputFilter.release();
                if (inputFilter != null)
                    inputFilter.release();
                thread.release();
            }
        });
    }
}
