/*
 * Callbacks for repeated progress reports and for the three ways a write can end: success, error
 * or cancellation.
 */
package app.player;

/**
 * Progress and outcome of writing a file: progress runs from 0 to 1, success gets the written
 * path, an error gets its code.
 */
public interface ExportCallback {
    void onSuccess(String path);

    void onError(int errorCode);

    void onProgress(float progress);

    void onCanceled();
}
