/*
 * Sets up the transcoding of one input file to one output path: a PlayerWrapper opened on the
 * input answers the deprecated property getters, and a TranscoderCore receives all configuration
 * and does the work. The setters pass clip region, rotation, clips, time range, watermark and
 * listeners straight to the transcoder. Each of rotateVideo, reverseVideo, transcodeVideo and
 * transcodeWithReverse sends the transcoder's report info to UsageTracker and then returns the
 * transcoder's boolean result.
 */
package app.player;

import android.content.Context;

import core.TranscoderCore;
import core.UsageTracker;

public class TranscodeController {

    /**
     * Built from the input path only; it is read by the deprecated getters and by nothing else in
     * this class.
     */
    public PlayerWrapper player;

    /**
     * Receives the Context together with both the input and the output path, and handles every
     * non-deprecated call.
     */
    public TranscoderCore transcoder;

    public TranscodeController(Context context, String input, String output) {
        player = new PlayerWrapper(input);
        transcoder = new TranscoderCore(context, input, output);
    }

    public void release() {
        transcoder.release();
    }

    /**
     * These getters read from the PlayerWrapper on the input file, not from the transcoder, so
     * transcoder settings do not change what they return.
     */
    @Deprecated
    public int getVolume() {
        return player.getVolume();
    }

    @Deprecated
    public long getPosition() {
        return player.getPosition();
    }

    @Deprecated
    public int getHeight() {
        return player.getHeight();
    }

    @Deprecated
    public int getChannelCount() {
        return player.getChannelCount();
    }

    public void setProgressListener(ProgressListener listener) {
        transcoder.setProgressListener(listener);
    }

    /**
     * 裁剪视频的大小
     */
    public void clipVideo(int top, int left, int right, int bottom) {
        // The edges are forwarded unchanged in the order top, left, right, bottom, after which the
        // clip feature is tracked.
        transcoder.clipVideo(top, left, right, bottom);
        UsageTracker.getInstance().track(UsageTracker.Feature.transcode_clip_video);
    }

    /**
     * 旋转视频文件
     */
    public void setRotation(int rotation) {
        transcoder.setRotation(rotation);
    }

    public void addClip(String path, long start, long end, boolean isReverse) {
        // isReverse here applies to the single clip being added, separately from the isReverse
        // flag of the start methods.
        transcoder.addClip(path, start, end, isReverse);
    }

    public void setCompleteListener(ExportListener listener) {
        transcoder.setCompleteListener(listener);
    }

    // start and end are passed on multiplied by 1000
    public void setTimeRange(long start, long end) {
        // For example, setTimeRange(1500, 3000) reaches the transcoder as 1500000 and 3000000;
        // values above Long.MAX_VALUE / 1000 overflow when multiplied.
        transcoder.setTimeRange(start * 1000, end * 1000);
    }

    public void setWatermark(WatermarkSetting watermark) {
        transcoder.setWatermark(watermark);
    }

    /**
     * Rotate the video
     *
     * @param listener ExportCallback
     */
    public boolean rotateVideo(int x, int y, int targetWidth, int targetHeight, ExportCallback listener) {
        // Tracking and report info are sent before the transcoder call, so they go out even when
        // rotateVideo returns false.
        UsageTracker.getInstance().track(UsageTracker.Feature.transcode_rotate);
        UsageTracker.getInstance().reportInfo(transcoder.getReportInfo());
        return transcoder.rotateVideo(x, y, targetWidth, targetHeight, listener);
    }

    /**
     * Reverse the video
     *
     * @param isReverse     Whether to reverse the video
     * @param listener      ExportCallback
     */
    public boolean reverseVideo(int x, int y, int targetWidth, int targetHeight, boolean isReverse, ExportCallback listener) {
        // The reverse feature is tracked only when isReverse is true, while report info is sent in
        // both cases.
        if (isReverse) {
            UsageTracker.getInstance().track(UsageTracker.Feature.reverse_video);
        }

        UsageTracker.getInstance().reportInfo(transcoder.getReportInfo());
        return transcoder.reverseVideo(x, y, targetWidth, targetHeight, isReverse, listener);
    }

    /**
     * 视频转码
     *
     * @param targetWidth   视频转码之后的指定的画面宽度
     * @param targetHeight  视频转码之后的指定的画面高度
     * @param bitrate       视频转码的输出编码码率
     * @param listener      ExportCallback 导出文件实时监听器
     * @return              启动转码是否成功
     */
    public boolean transcodeVideo(int targetWidth, int targetHeight, int bitrate, ExportCallback listener) {
        UsageTracker.getInstance().track(UsageTracker.Feature.transcode_video);
        UsageTracker.getInstance().reportInfo(transcoder.getReportInfo());
        return transcoder.transcodeVideo(targetWidth, targetHeight, bitrate, listener);
    }

    /**
     * 视频转码, 可选倒放
     *
     * @param targetWidth   视频转码之后的指定的画面宽度
     * @param targetHeight  视频转码之后的指定的画面高度
     * @param bitrate       视频转码的输出编码码率
     * @param isReverse     是否转码后倒放
     * @param listener      ExportCallback 导出文件实时监听器
     * @return              启动转码是否成功
     */
    public boolean transcodeWithReverse(int targetWidth, int targetHeight, int bitrate, boolean isReverse, ExportCallback listener) {
        // The same rule as reverseVideo applies here: the reverse feature is counted only for a
        // reversed transcode, while report info always goes out first.
        if (isReverse) {
            UsageTracker.getInstance().track(UsageTracker.Feature.reverse_video);
        }

        UsageTracker.getInstance().reportInfo(transcoder.getReportInfo());
        return transcoder.transcodeWithReverse(targetWidth, targetHeight, bitrate, isReverse, listener);
    }
}
