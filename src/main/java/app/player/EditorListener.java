/*
 * Callback with hooks for start, play, pause, seek and stop events.
 */
package app.player;

/**
 * 编辑器监听器
 */
@SuppressWarnings("unused")
public interface EditorListener {
    void onStart();

    void onPlay(boolean async);

    void onPause();

    void onSeek(boolean seeking);

    void onStop();
}
