/*
 * A facade that loads native code, creates one TransitionTimeline and shares it between a
 * Previewer and an Exporter, then forwards each call to one of them. Clips added or removed change
 * what both preview and export produce. export first posts a stop and rewind to the preview, then
 * starts the export.
 */
package solnetia;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.player.Clip;
import app.player.ExportCallback;
import app.player.ExportConfig;
import app.player.ProgressCallback;

import app.core.NativeLoader;

import app.render.TransitionTimeline;

/**
 * Composer struct transitions, support preview or export to file
 *
 * @see TransitionTimeline
 */
public class SolneTia {
    public Exporter exporter;
    public TransitionTimeline timeline;
    public Previewer previewer;

    /**
     * Native loading runs before the timeline, previewer and exporter are built. Attaching the
     * timeline creates the renderer, so size, surface and seek calls can follow right after
     * construction.
     */
    public SolneTia(Context context) {
        NativeLoader.load(context);
        timeline = new TransitionTimeline();
        previewer = new Previewer();
        previewer.attachTimeline(timeline);
        exporter = new Exporter();
        exporter.setTimeline(timeline);
    }

    public void cancelExport() {
        exporter.cancel();
    }

    public void setSize(int width, int height) {
        previewer.setSize(width, height);
    }

    public void seek(long position) {
        previewer.seek(position);
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        previewer.setSurfaceTexture(surfaceTexture);
    }

    public void setSurface(Surface surface, boolean clean) {
        previewer.setSurface(surface, clean);
    }

    public void addClip(Clip clip) {
        timeline.addClip(clip);
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        previewer.setProgressCallback(progressCallback);
    }

    public void export(String file, ExportConfig config, ExportCallback listener) {
        previewer.resetPreview();
        exporter.export(file, config, listener);
    }

    public void setLooping(boolean looping) {
        previewer.setLooping(looping);
    }

    public long getDuration() {
        return timeline.getDuration();
    }

    public void removeClip(Clip clip) {
        timeline.removeClip(clip);
    }

    public void stopPreview() {
        previewer.stopPreview();
    }

    /**
     * The timeline is released last, after the previewer and exporter that read from it.
     */
    public void release() {
        previewer.release();
        exporter.release();
        timeline.release();
    }

    public void play() {
        previewer.play();
    }

    public void restartPreview() {
        previewer.restartPreview();
    }

    public void resetPreview() {
        previewer.resetPreview();
    }
}
