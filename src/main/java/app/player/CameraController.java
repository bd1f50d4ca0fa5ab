/*
 * Forwards every call to a single SolneTia composer created from the given Context and keeps no
 * other state. Playback and export go through play, seek, setLooping and export, and the render
 * target comes from setSurface or setSurfaceTexture together with setSize. Clips are added with
 * setListener and removed with removeListener, open cancels an export, close stops the preview,
 * and getPosition returns the composer's duration.
 */
package app.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import solnetia.SolneTia;

@SuppressWarnings("unused")
public class CameraController {

    public SolneTia composer;

    public CameraController(Context context) {
        composer = new SolneTia(context);
    }

    /**
     * Adds the clip to the composer with addClip; removeListener undoes this with removeClip on
     * the same object.
     */
    public void setListener(Clip clip) {
        composer.addClip(clip);
    }

    public void open() {
        composer.cancelExport();
    }

    /**
     * Returns the composer's duration value, not a separately tracked playback position.
     */
    public long getPosition() {
        return composer.getDuration();
    }

    public void close() {
        composer.stopPreview();
    }

    public void release() {
        composer.release();
    }

    public void removeListener(Clip clip) {
        composer.removeClip(clip);
    }

    public void play() {
        composer.play();
    }

    public void export(String output, ExportConfig exportConfig, ExportCallback exportCallback) {
        composer.export(output, exportConfig, exportCallback);
    }

    public void seek(long msec) {
        composer.seek(msec);
    }

    public void setProgressCallback(ProgressCallback callback) {
        composer.setProgressCallback(callback);
    }

    public void setLooping(boolean onOff) {
        composer.setLooping(onOff);
    }

    public void setSize(int width, int height) {
        composer.setSize(width, height);
    }

    public void setSurface(Surface surface, boolean landscape) {
        composer.setSurface(surface, landscape);
    }

    public void setSurfaceTexture(SurfaceTexture texture) {
        composer.setSurfaceTexture(texture);
    }

    public void restartPreview() {
        composer.restartPreview();
    }

    public void resetPreview() {
        composer.resetPreview();
    }

}
