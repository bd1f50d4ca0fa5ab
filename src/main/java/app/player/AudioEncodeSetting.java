/*
 * Mutable holder of audio encoding options, defaulting to 44100 Hz, one channel, a bitrate of
 * 44100 and the hardware codec on; setters store any value unchecked, so zero or negative values
 * pass through to whatever reads them.
 */
package app.player;

/**
 * How recorded audio is encoded.
 */
@SuppressWarnings("unused")
public class AudioEncodeSetting {
    private int sampleRate = 44100;
    private int channels = 1;
    private int bitrate = 44100;
    private boolean hwCodecEnabled = true;

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public boolean isHWCodecEnabled() {
        return hwCodecEnabled;
    }

    public void setHWCodecEnabled(boolean hwCodecEnabled) {
        this.hwCodecEnabled = hwCodecEnabled;
    }
}
