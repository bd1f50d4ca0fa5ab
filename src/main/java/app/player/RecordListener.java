/*
 * Callback with start, stop and ready hooks plus an integer error code.
 */
package app.player;

public interface RecordListener {

    void onStart();

    void onStop();

    void onError(int error);

    void onReady();

}
