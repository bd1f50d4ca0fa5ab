/*
 * Both methods are abstract, so an implementer must supply onCompleted even when only progress
 * matters.
 */
package app.player;

/**
 * Preview playback progress, from 0 to 1, and the end of each pass.
 */
public interface ProgressCallback {
    void onProgress(float progress);

    void onCompleted();
}
