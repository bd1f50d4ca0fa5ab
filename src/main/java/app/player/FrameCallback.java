/*
 * One call per captured frame, delivering a FrameResult that pairs the picture with its time.
 */
package app.player;

/**
 * Receives a captured preview frame; the frame's bitmap is null when the camera gave none.
 */
public interface FrameCallback {
    void onFrameCaptured(FrameResult frame);
}
