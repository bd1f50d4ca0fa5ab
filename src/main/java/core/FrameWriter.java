// Part of the media engine stand-in (the native encoder is not on this machine): pictures are
// scaled to the output size, converted to I420 and written through the codec stand-in's
// SinkWriter, as the Exporter writes its frames.
package core;

import android.graphics.Bitmap;

import com.qiniu.droid.media.CodecInfo;
import com.qiniu.droid.media.Frame;
import com.qiniu.droid.media.FrameRate;
import com.qiniu.droid.media.Result;
import com.qiniu.droid.media.StreamInfo;
import com.qiniu.droid.media.TimeBase;
import com.qiniu.droid.media.foundation.SinkWriter;

import java.util.Map;

/**
 * The order of use is open, then write for each frame in time order, then close, or abort after a
 * failure. A single pixel buffer of width × height is reused by every write.
 */
final class FrameWriter {
    private final int width;
    private final int height;
    private final int[] pixels;
    private SinkWriter writer;

    FrameWriter(int width, int height) {
        this.width = width;
        this.height = height;
        // Math.max stops a negative product from reaching the array size.
        this.pixels = new int[Math.max(width * height, 0)];
    }

    /**
     * @return false when the file or the stream cannot be set up
     */
    boolean open(String path, int fps, int bitrate, Map<String, String> options) {
        CodecInfo video = new CodecInfo();
        video.setMediaType(0);
        video.setCodecId(27);
        video.setWidth(width);
        video.setHeight(height);
        video.setBitrate(bitrate);
        StreamInfo streamInfo = new StreamInfo();
        streamInfo.setCodecInfo(video);
        streamInfo.setFrameRate(new FrameRate(fps, 1));
        // A time base of 1/1,000,000 counts in microseconds, which is why write multiplies
        // milliseconds by 1000.
        streamInfo.setTimeBase(new TimeBase(1, 1000000));
        writer = SinkWriter.create(path, false);
        if (writer == null) {
            return false;
        }
        Result result = writer.addStream(streamInfo, options);
        // On failure the writer is closed and set to null, so a later close returns false and
        // abort does nothing.
        if (result.code != 0 || writer.start() != 0) {
            writer.close();
            writer = null;
            return false;
        }
        return true;
    }

    /**
     * Writes the picture at the time in milliseconds; a missing picture is written black.
     */
    boolean write(Bitmap picture, long timeMs) {
        if (picture != null) {
            // Scaling happens only when the size differs, with filtering on; a picture of the
            // exact size is read as it is.
            Bitmap scaled = picture.getWidth() == width && picture.getHeight() == height
                    ? picture : Bitmap.createScaledBitmap(picture, width, height, true);
            // The pixels are read row by row with a stride of width, which is the index used
            // below.
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        } else {
            // 0xff000000 is opaque black in ARGB.
            java.util.Arrays.fill(pixels, 0xff000000);
        }
        Frame frame = new Frame();
        // Example: 100 ms becomes a pts of 100000 µs.
        frame.setPts(timeMs * 1000);
        frame.setFormat(0);
        frame.setWidth(width);
        frame.setHeight(height);
        // If the planes cannot be allocated, the frame is not written and false is returned.
        if (!frame.allocate()) {
            return false;
        }
        byte[] y = frame.getPlanes()[0].array();
        byte[] u = frame.getPlanes()[1].array();
        byte[] v = frame.getPlanes()[2].array();
        // The chroma planes are half width and half height, e.g. 640×360 gives two 320×180 planes
        // next to the 640×360 luma plane.
        int chromaWidth = width / 2;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int argb = pixels[row * width + col];
                int r = (argb >> 16) & 0xff;
                int g = (argb >> 8) & 0xff;
                int b = argb & 0xff;
                // The coefficients are scaled by 256 and undone by >> 8, with +128 for rounding.
                // Example: white (255, 255, 255) gives 56228 >> 8 = 219, plus 16 = 235; black
                // gives 0 + 16 = 16.
                y[row * width + col] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Each 2×2 block takes its chroma from its top-left pixel, without averaging. With
                // an odd size the last column or row is skipped, e.g. width 5 gives chromaWidth 2
                // and col 4 maps to 2, which is out of range.
                if ((row & 1) == 0 && (col & 1) == 0 && col / 2 < chromaWidth && row / 2 < height / 2) {
                    int c = (row / 2) * chromaWidth + col / 2;
                    // For any grey the coefficients cancel, e.g. white gives (0 + 128) >> 8 = 0,
                    // so both u and v are 128.
                    u[c] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    v[c] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        // writeFrame returns 0 on success. The frame is released either way, so a failed write
        // still frees its planes.
        boolean written = writer.writeFrame(frame) == 0;
        frame.release();
        return written;
    }

    /**
     * Ends the file; false when its end could not be written.
     */
    boolean close() {
        if (writer == null) {
            return false;
        }
        // finish writes the file's end. The writer is closed and dropped whether or not that
        // worked, so close runs at most once.
        boolean finished = writer.finish() == 0;
        writer.close();
        writer = null;
        return finished;
    }

    /**
     * Closes without ending the file, after a failure.
     */
    void abort() {
        // finish is skipped, so the file is left without its end.
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }
}
