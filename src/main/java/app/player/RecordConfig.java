/*
 * Mutable holder for the output and audio URIs, both bitrates and a maximum duration. Each setter
 * returns this so calls can be chained, e.g. new
 * RecordConfig().setMaxDuration(5000).setVideoBitrate(200).
 */
package app.player;

import android.net.Uri;

@SuppressWarnings("unused")
public class RecordConfig {
    public Uri outputUri;
    public Uri audioUri;
    /**
     * Defaults are 100 for both bitrates and 10 * 1000 = 10000 for maxDuration; no setter checks
     * its argument, so zero or negative values are stored as given.
     */
    public int audioBitrate = 100;
    public int videoBitrate = 100;
    public long maxDuration = 10 * 1000;

    public Uri getOutputUri() {
        return outputUri;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public Uri getAudioUri() {
        return audioUri;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public RecordConfig setOutputUri(Uri outputUri) {
        this.outputUri = outputUri;
        return this;
    }

    public RecordConfig setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    public RecordConfig setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
        return this;
    }

    public RecordConfig setAudioUri(Uri audioUri) {
        this.audioUri = audioUri;
        return this;
    }

    public RecordConfig setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
        return this;
    }
}
