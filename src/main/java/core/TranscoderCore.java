// Stand-in for the media engine's transcoder (no native decoder or encoder on this machine): the
// input's time range, then each added clip, is read and written by a FrameJob. Each picture is
// cropped, scaled to the target size, rotated about the centre, moved by the offset and stamped
// with the watermark on a Canvas.
package core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.player.ExportCallback;
import app.player.ExportListener;
import app.player.ProgressListener;
import app.player.WatermarkSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TranscoderCore {
    private final String input;
    private final String output;
    /**
     * Extra ranges appended after the input's own range on every run, in the milliseconds given to
     * addClip. They are never cleared, so each added clip is written again by every later
     * transcode on this object.
     */
    private final List<FrameJob.Range> clips = new ArrayList<>();
    private long start;
    /**
     * The range is kept in milliseconds. Before setTimeRange is called, start is 0 and end has no
     * upper bound here.
     */
    private long end = Long.MAX_VALUE;
    /**
     * When this is null, drawBitmap takes the whole source picture as its source rectangle.
     */
    private Rect crop;
    private int rotation;
    private WatermarkSetting watermark;
    private ProgressListener progressListener;
    private ExportListener completeListener;
    /**
     * The most recent job. run refuses to start another while this one is running, and release
     * cancels it.
     */
    private FrameJob job;

    public TranscoderCore(Context context, String input, String output) {
        this.input = input;
        this.output = output;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCompleteListener(ExportListener listener) {
        this.completeListener = listener;
    }

    /**
     * The part of the source picture kept, in source pixels.
     */
    public void clipVideo(int top, int left, int right, int bottom) {
        // Rect takes left, top, right, bottom, so the arguments are put in that order from this
        // method's top-first order.
        this.crop = new Rect(left, top, right, bottom);
    }

    /**
     * @param rotation degrees clockwise
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Adds a part of another file after the input, in milliseconds.
     */
    public void addClip(String path, long start, long end, boolean isReverse) {
        clips.add(new FrameJob.Range(path, start, end, isReverse));
    }

    /**
     * @param start from, in microseconds
     * @param end   to, in microseconds
     */
    public void setTimeRange(long start, long end) {
        // Integer division drops any part below a millisecond. For example, 1,500,999 µs becomes
        // 1500 ms, the same unit addClip uses.
        this.start = start / 1000;
        this.end = end / 1000;
    }

    /**
     * Position and size in output pixels.
     */
    public void setWatermark(WatermarkSetting watermark) {
        this.watermark = watermark;
    }

    public boolean transcodeVideo(int targetWidth, int targetHeight, int bitrate, ExportCallback listener) {
        return run(0, 0, targetWidth, targetHeight, bitrate, false, listener);
    }

    public boolean transcodeWithReverse(int targetWidth, int targetHeight, int bitrate, boolean isReverse, ExportCallback listener) {
        return run(0, 0, targetWidth, targetHeight, bitrate, isReverse, listener);
    }

    public boolean rotateVideo(int x, int y, int targetWidth, int targetHeight, ExportCallback listener) {
        // Unlike the transcode entry points, this one passes its offset through and hands FrameJob
        // a bitrate of 0.
        return run(x, y, targetWidth, targetHeight, 0, false, listener);
    }

    public boolean reverseVideo(int x, int y, int targetWidth, int targetHeight, boolean isReverse, ExportCallback listener) {
        return run(x, y, targetWidth, targetHeight, 0, isReverse, listener);
    }

    /**
     * False when the target size is not positive or a job is still running.
     */
    private synchronized boolean run(final int x, final int y, final int width, final int height, int bitrate,
                                     boolean reverse, final ExportCallback listener) {
        // The check and the start happen under the same lock, so two callers cannot both pass the
        // running test and start two jobs.
        if (width <= 0 || height <= 0 || (job != null && job.isRunning())) {
            return false;
        }
        List<FrameJob.Range> ranges = new ArrayList<>();
        // The input always comes first and takes the reverse flag given to run. The added clips
        // keep the reverse flag each was added with.
        ranges.add(new FrameJob.Range(input, start, end, reverse));
        ranges.addAll(clips);
        // Speed is 1.0. The last argument is the flag that TrimmerCore sets only for ACCURATE
        // mode.
        job = new FrameJob(ranges, output, 1.0, true);
        // The painter captures the offset and size once. Crop, rotation and watermark are read
        // from the fields on every frame, so changing them during a run affects the frames that
        // follow.
        job.start(width, height, bitrate, new FrameJob.Painter() {
            @Override
            public Bitmap paint(Bitmap picture) {
                return draw(picture, x, y, width, height);
            }
        }, notifying(listener, width, height));
        return true;
    }

    private Bitmap draw(Bitmap picture, int x, int y, int width, int height) {
        // A new bitmap at the target size is made for each frame. The black fill shows wherever
        // the rotated or offset picture does not cover the output.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (picture != null) {
            // Saving and restoring keeps the translation and rotation off the watermark, which is
            // placed in plain output pixels.
            canvas.save();
            canvas.translate(x, y);
            // The pivot is the output centre in the translated coordinates, so the picture turns
            // about its own centre. For example, at 90 degrees a 720x1280 target turns about
            // (360,640) and covers x from -280 to 1000 and y from 280 to 1000, leaving black bands
            // above and below.
            canvas.rotate(rotation, width / 2f, height / 2f);
            // The destination is the whole target, so the crop region is stretched to the target
            // size whatever its aspect ratio.
            canvas.drawBitmap(picture, crop, new Rect(0, 0, width, height), paint);
            canvas.restore();
        }
        if (watermark != null && watermark.getBitmap() != null) {
            // The same paint is reused for the watermark. Its alpha is set only after the picture
            // has been drawn at full opacity.
            paint.setAlpha(watermark.getAlpha());
            float left = watermark.getPositionX();
            float top = watermark.getPositionY();
            canvas.drawBitmap(watermark.getBitmap(), null,
                    new RectF(left, top, left + watermark.getWidth(), top + watermark.getHeight()), paint);
        }
        return out;
    }

    /**
     * The caller's callback, with the progress and complete listeners told as well.
     */
    private ExportCallback notifying(final ExportCallback listener, final int width, final int height) {
        return new ExportCallback() {
            @Override
            public void onSuccess(String path) {
                // The caller's callback is always told first, and the optional listeners after it.
                listener.onSuccess(path);
                if (completeListener != null) {
                    // The reported width and height are the requested target size, not the
                    // source's size.
                    JSONObject movieInfo = new JSONObject();
                    try {
                        movieInfo.put("path", path);
                        movieInfo.put("width", width);
                        movieInfo.put("height", height);
                    } catch (JSONException ignored) {
                    }
                    completeListener.onSuccess(movieInfo);
                }
            }

            @Override
            public void onError(int errorCode) {
                listener.onError(errorCode);
                if (completeListener != null) {
                    completeListener.onError(errorCode, "transcode failed");
                }
            }

            @Override
            public void onProgress(float progress) {
                listener.onProgress(progress);
                if (progressListener != null) {
                    // The progress listener also gets the output path, so one listener can follow
                    // several exports.
                    progressListener.onProgress(output, progress);
                }
            }

            @Override
            public void onCanceled() {
                // Cancellation reaches only the caller's callback. The progress and complete
                // listeners are not told.
                listener.onCanceled();
            }
        };
    }

    public JSONObject getReportInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("input", input);
            info.put("output", output);
            // This counts only the clips added with addClip, not the input itself.
            info.put("clips", clips.size());
            info.put("rotation", rotation);
        } catch (JSONException ignored) {
        }
        return info;
    }

    /**
     * Cancels a running job, which then deletes its partial file.
     */
    public synchronized void release() {
        // job stays set after cancelling. run only checks whether it is still running, so a new
        // run can start once the cancelled job stops.
        if (job != null) {
            job.cancel();
        }
    }
}
