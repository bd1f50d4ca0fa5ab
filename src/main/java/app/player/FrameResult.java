/*
 * An immutable pair: both public fields are final, and the constructor sets them once without
 * checking them.
 */
package app.player;

import android.graphics.Bitmap;

/**
 * A decoded video frame: its picture and the time it was taken from, in milliseconds. The bitmap
 * is null when the source has no frame there.
 */
public class FrameResult {
    public final Bitmap bitmap;
    public final long time;

    public FrameResult(Bitmap bitmap, long time) {
        this.bitmap = bitmap;
        this.time = time;
    }
}
