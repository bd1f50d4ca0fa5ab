/*
 * Callback receiving a path together with a double progress value.
 */
package app.player;

public interface ProgressListener {
    void onProgress(String path, double progress);
}
