package app.player;

import android.content.Context;

import core.TrimmerCore;
import core.UsageTracker;

/**
 * 视频裁剪
 */
@SuppressWarnings("unused")
public class TrimController {

    /**
     * Passed to the trimmer as is; the three-argument trimVideo always uses ACCURATE.
     */
    public enum TrimMode {
        FAST,
        ACCURATE,
    }

    public PlayerWrapper player;

    public TrimmerCore trimmer;

    public TrimController(Context context, String input, String output) {
        player = new PlayerWrapper(input);
        trimmer = new TrimmerCore(context, input, output);
        // Tracked on every construction, even if no trim follows.
        UsageTracker.getInstance().track(UsageTracker.Feature.trim_init);
    }

    public void release() {
        // Frees only the trimmer; finish releases the player first and then finishes the trimmer.
        trimmer.release();
    }

    public void finish() {
        player.release();
        trimmer.finish();
    }

    /**
     * getDuration
     *
     * @return the duration
     */
    @Deprecated
    public long getDuration() {
        return player.getDuration();
    }

    /**
     * getFrame
     *
     * @param time    the timestamp of the frame
     * @param isExact the flag used to seek exact
     * @return the frame
     */
    @Deprecated
    public FrameResult openFrame(int time, boolean isExact) {
        return player.openFrame(time, isExact);
    }

    @Deprecated
    public FrameResult openFrameRegion(int time, boolean isExact, int sw, int sh) {
        return player.openFrameRegion(time, isExact, sw, sh);
    }

    /**
     * getFrame
     *
     * @param time    the timestamp of the frame
     * @param isExact the flag used to seek exact
     * @return the frame
     */
    @Deprecated
    public FrameResult seekFrame(long time, boolean isExact) {
        return player.seekFrame(time, isExact);
    }

    @Deprecated
    public FrameResult seekFrameRegion(long time, boolean isExact, int sw, int sh) {
        return player.seekFrameRegion(time, isExact, sw, sh);
    }

    @Deprecated
    public int applyFlag(boolean onOff) {
        return player.applyFlag(onOff);
    }

    /**
     * 设置速度
     *
     * @param speed 速度
     */
    public void setSpeed(double speed) {
        trimmer.setSpeed(speed);
    }

    /**
     * trim the media file
     *
     * @param start    the trimming start time
     * @param end      the trimming end time
     * @param mode     FAST or ACCURATE
     * @param listener ExportCallback listener
     */
    public void trimVideo(long start, long end, TrimMode mode, ExportCallback listener) {
        // The trim starts first, so the report reflects state after trim was called. Both tracking
        // calls are skipped if trim throws.
        trimmer.trim(start, end, mode, listener);
        UsageTracker.getInstance().reportInfo(trimmer.getReportInfo());
        UsageTracker.getInstance().track(UsageTracker.Feature.trim_video);
    }

    /**
     * 采用精准裁剪方式进行裁剪
     *
     * @param start    the trimming start time
     * @param end      the trimming end time
     * @param listener ExportCallback listener
     */
    public void trimVideo(long start, long end, ExportCallback listener) {
        trimVideo(start, end, TrimMode.ACCURATE, listener);
    }
}
