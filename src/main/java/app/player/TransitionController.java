/*
 * Wraps one TransitionMaker built over a ViewGroup and an ExportConfig. Image and text views are
 * added with or without a Transition, playback is driven by start, pause, resume and stop, and
 * make writes the result to an output path, reporting through the ExportCallback.
 */
package app.player;

import android.view.ViewGroup;

import com.qiniu.pili.droid.shortvideo.PLImageView;
import com.qiniu.pili.droid.shortvideo.PLTextView;

import core.TransitionMaker;
import core.UsageTracker;

/**
 * 转场动画控制相关代码
 */
@SuppressWarnings("unused")
public class TransitionController {

    public TransitionMaker transition;

    public TransitionController(ViewGroup viewGroup, ExportConfig config) {
        transition = new TransitionMaker(viewGroup, config);
    }

    public void setImage(PLImageView imageView) {
        transition.addImage(imageView);
    }

    public void setText(PLTextView textView) {
        transition.addText(textView);
    }

    /**
     * With a Transition, the view goes to addTransition instead of addImage; setText splits the
     * same way between addText and addTransition.
     */
    public void setImage(PLImageView imageView, Transition transitionAnim) {
        transition.addTransition(imageView, transitionAnim);
    }

    public void setText(PLTextView textView, Transition transitionAnim) {
        transition.addTransition(textView, transitionAnim);
    }

    public void start() {
        transition.start();
    }

    public void pause() {
        transition.pause();
    }

    public void resume() {
        transition.resume();
    }

    public void stop() {
        transition.stop();
    }

    public void make(String output, ExportCallback exportCallback) {
        // Tracking and report info come after the make call, so the report info is read once make
        // has run.
        transition.make(output, exportCallback);
        UsageTracker.getInstance().track(UsageTracker.Feature.transition_make);
        UsageTracker.getInstance().reportInfo(transition.getReportInfo());
    }

    public void setDuration(int duration) {
        transition.setDuration(duration);
    }

    public void setInterval(int interval) {
        transition.setInterval(interval);
    }

    public void release() {
        transition.release();
    }

}
