/*
 * Wraps a PoolPlayer built from the given URL and passes each call straight to it, returning its
 * result unchanged. The wrapper keeps no state of its own, so every answer reflects the player's
 * state at the moment of the call. The only logic added is in hasBuffer and hasCache, which turn
 * the player's buffer and cache objects into yes-or-no answers.
 */
package app.player;

import app.media.pool.PoolPlayer;

public class PlayerWrapper {

    /**
     * Public and not final, so callers can use the player directly or swap it; every method below
     * forwards to whatever this field holds when it is called.
     */
    public PoolPlayer player;

    public PlayerWrapper(String url) {
        this.player = new PoolPlayer(url);
    }

    public int getState() {
        return this.player.getState();
    }

    public int getDuration() {
        return this.player.getDuration();
    }

    public long getPosition() {
        return this.player.getPosition();
    }

    public String getSource() {
        return this.player.getSource();
    }

    public int getVolume() {
        return this.player.getVolume();
    }

    public FrameResult openFrame(int accurate, boolean holdKeyFrame) {
        return this.player.openFrame(accurate, holdKeyFrame);
    }

    public FrameResult openFrameRegion(int accurate, boolean holdKeyFrame, int compress, int ofs) {
        return this.player.openFrameRegion(accurate, holdKeyFrame, compress, ofs);
    }

    public FrameResult seekFrame(long position, boolean flag) {
        return this.player.seekFrame(position, flag);
    }

    public FrameResult seekFrameRegion(long position, boolean flag, int compress, int ofs) {
        return this.player.seekFrameRegion(position, flag, compress, ofs);
    }

    public int applyFlag(boolean flag) {
        return this.player.applyFlag(flag);
    }

    public int getWidth() {
        return this.player.getWidth();
    }

    public int getHeight() {
        return this.player.getHeight();
    }

    public int getBitrate() {
        return this.player.getBitrate();
    }

    public int getFrameRate() {
        return this.player.getFrameRate();
    }

    public int getChannelCount() {
        return this.player.getChannelCount();
    }

    /**
     * Only tests getBuffer for null; callers that need the buffer itself must go through the
     * player field.
     */
    public boolean hasBuffer() {
        return this.player.getBuffer() != null;
    }

    public boolean hasCache() {
        return this.player.getCache() != null;
    }

    /**
     * Nothing here records that release was called, so later calls still reach the same player.
     */
    public void release() {
        this.player.release();
    }
}
