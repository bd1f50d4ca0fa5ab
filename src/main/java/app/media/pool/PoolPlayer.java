/*
 * Wraps one MediaMetadataRetriever opened on the source in the constructor; the state decides
 * whether getters and frame reads touch it. Property getters go through metadata, which turns
 * missing or unparsable values into 0. Every frame read, successful or not, goes through keep,
 * which records it as position and buffer and, while applyFlag has turned caching on, in the
 * cache. release frees the retriever and clears the buffer and cache.
 */
package app.media.pool;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import app.player.FrameResult;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a media file's properties and frames through android.media. Times are in milliseconds.
 * A source that cannot be opened leaves the player in STATE_ERROR, where every property is 0 and
 * every frame is empty.
 */
public class PoolPlayer {
    public static final int STATE_ERROR = -1;
    public static final int STATE_OPENED = 1;
    public static final int STATE_RELEASED = 2;

    private final String source;
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private int state;
    private long position;
    private FrameResult buffer;
    private Map<Long, FrameResult> cache;

    public PoolPlayer(String url) {
        this.source = url;
        try {
            retriever.setDataSource(url);
            state = STATE_OPENED;
        } catch (RuntimeException e) {
            state = STATE_ERROR;
        }
    }

    public int getState() {
        return state;
    }

    public String getSource() {
        return source;
    }

    /**
     * The time of the last frame read.
     */
    public long getPosition() {
        return position;
    }

    private int metadata(int key) {
        if (state != STATE_OPENED) {
            return 0;
        }
        String value = retriever.extractMetadata(key);
        try {
            // Values are parsed as float and truncated, so a decimal value such as 29.97 gives 29
            // while a whole 12500 stays 12500.
            return value == null ? 0 : (int) Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getDuration() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public int getWidth() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getHeight() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getBitrate() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
    }

    /**
     * Frames per second from the frame count over the duration, rounded.
     */
    public int getFrameRate() {
        int duration = getDuration();
        if (duration <= 0) {
            return 0;
        }
        // For example 300 frames over 10000 ms gives round(300 × 1000 / 10000) = 30; a file
        // without a frame-count entry gives 0.
        return Math.round(metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT) * 1000f / duration);
    }

    /**
     * Channels of the first audio track, 0 without one.
     */
    public int getChannelCount() {
        if (state != STATE_OPENED) {
            return 0;
        }
        // A fresh MediaExtractor reads the track formats on each call and is released in finally
        // on every path, including the early return.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(source);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/") && format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                    return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            }
            return 0;
        } catch (IOException | RuntimeException e) {
            return 0;
        } finally {
            extractor.release();
        }
    }

    /**
     * Playback volume in percent. This reader plays no sound, so it stays at full.
     */
    public int getVolume() {
        return 100;
    }

    public FrameResult openFrame(int time, boolean exact) {
        return seekFrame(time, exact);
    }

    public FrameResult openFrameRegion(int time, boolean exact, int width, int height) {
        return seekFrameRegion(time, exact, width, height);
    }

    /**
     * @param exact true for the frame closest to the time, false for the nearest key frame
     */
    public FrameResult seekFrame(long time, boolean exact) {
        // time is in milliseconds and the retriever takes microseconds, so 1500 ms is asked as
        // 1500000; outside STATE_OPENED no frame is read and the bitmap is null.
        Bitmap bitmap = state == STATE_OPENED ? retriever.getFrameAtTime(time * 1000, option(exact)) : null;
        return keep(new FrameResult(bitmap, time));
    }

    /**
     * As seekFrame, scaled to fit the given size.
     */
    public FrameResult seekFrameRegion(long time, boolean exact, int width, int height) {
        Bitmap bitmap = state == STATE_OPENED ? retriever.getScaledFrameAtTime(time * 1000, option(exact), width, height) : null;
        return keep(new FrameResult(bitmap, time));
    }

    private static int option(boolean exact) {
        return exact ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
    }

    private FrameResult keep(FrameResult frame) {
        // Updated even for an empty frame, so position and buffer always describe the latest read.
        position = frame.time;
        buffer = frame;
        if (cache != null) {
            // Keyed by time: reading the same time again replaces the kept frame, and the
            // insertion-ordered map keeps its first position.
            cache.put(frame.time, frame);
        }
        return frame;
    }

    /**
     * Turns keeping every frame read on or off; turning it off drops the kept frames.
     *
     * @return the number of frames kept
     */
    public int applyFlag(boolean on) {
        // Turning on while already on keeps the existing frames; after three reads applyFlag(true)
        // returns 3, and applyFlag(false) always returns 0.
        if (on && cache == null) {
            cache = new LinkedHashMap<>();
        } else if (!on) {
            cache = null;
        }
        return cache == null ? 0 : cache.size();
    }

    /**
     * The last frame read, or null before the first.
     */
    public FrameResult getBuffer() {
        return buffer;
    }

    /**
     * The frames kept by time, or null when keeping is off.
     */
    public Map<Long, FrameResult> getCache() {
        return cache;
    }

    public void release() {
        // A second release skips the retriever; one in STATE_ERROR still releases it, and any
        // exception from that is swallowed so the state still ends as released.
        if (state != STATE_RELEASED) {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        // From here on the metadata getters and getChannelCount return 0 and every frame read
        // yields a null bitmap, since state is no longer STATE_OPENED.
        state = STATE_RELEASED;
        buffer = null;
        cache = null;
    }
}
