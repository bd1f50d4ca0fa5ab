/*
 * Serves frames from a FrameSource by running every source call on one RenderThread and blocking
 * until it ends; start must come first, as getFrame and release both go through that thread.
 */
package app.render;

import java.nio.ByteBuffer;

import app.frame.FrameSource;

public class FrameProvider {

    private FrameSource source;
    private RenderThread renderThread = new RenderThread();

    public ByteBuffer getFrame(final int time, final int width, final int height) {
        // A one-element array carries the runnable's result out; runOnThread waits, so it is set
        // on return unless the task threw, which leaves null.
        final ByteBuffer[] result = {null};
        renderThread.runOnThread(new Runnable() {
            @Override
            public void run() {
                // init vars
                if (source == null) {
                    source = new FrameSource(width, height);
                }
                result[0] = source.readFrame(time);
            }
        });
        return result[0];
    }

    public void release() {
        renderThread.runOnThread(new Runnable() {
            @Override
            public void run() {
                if(source != null) {
                    source.release();
                }
            }
        });

        renderThread.release();
    }

    public boolean start(Object context, boolean useogl3) {
        renderThread.start(context,useogl3 );
        renderThread.resetFilter();
        return true;
    }
}
