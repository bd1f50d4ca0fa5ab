// Stand-in for the media engine's transition maker (no native view recorder on this machine): the
// views animate live through their Transitions' own Animators, and make steps those Animators
// frame by frame, draws the view group and writes each picture through FrameWriter to the codec
// stand-in. make runs on the calling thread, which must be the views' thread.
package core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import app.player.ExportCallback;
import app.player.ExportConfig;
import app.player.Transition;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TransitionMaker {
    private final ViewGroup viewGroup;
    private final ExportConfig config;
    /**
     * targets and transitions are parallel lists: index i of one belongs with index i of the
     * other, and addTransition is the only place that adds to them.
     */
    private final List<View> targets = new ArrayList<>();
    private final List<Transition> transitions = new ArrayList<>();
    /**
     * The live preview set, or null when nothing is playing. pause and resume do nothing while it
     * is null.
     */
    private AnimatorSet running;
    private int duration;
    private int interval;

    public TransitionMaker(ViewGroup viewGroup, ExportConfig config) {
        this.viewGroup = viewGroup;
        this.config = config;
    }

    private void attach(View view) {
        // A view already in this group is not added again, so the same view can go through
        // addImage and addTransition.
        if (view.getParent() != viewGroup) {
            viewGroup.addView(view);
        }
    }

    public void addImage(View imageView) {
        attach(imageView);
    }

    public void addText(View textView) {
        attach(textView);
    }

    public void addTransition(View view, Transition transition) {
        attach(view);
        targets.add(view);
        transitions.add(transition);
    }

    /**
     * @param duration length of the made video in milliseconds; 0 for the end of the last
     *                 transition
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * @param interval milliseconds between made frames; 0 for the encode frame rate's
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void start() {
        // Stopping first keeps an earlier set from driving the same views. Fresh animators are
        // created on every start.
        stop();
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < transitions.size(); i++) {
            animators.add(transitions.get(i).createAnimator(targets.get(i)));
        }
        running = new AnimatorSet();
        running.playTogether(animators);
        running.start();
    }

    public void pause() {
        if (running != null) {
            running.pause();
        }
    }

    public void resume() {
        if (running != null) {
            running.resume();
        }
    }

    public void stop() {
        if (running != null) {
            running.cancel();
            running = null;
        }
    }

    private long length() {
        // An explicit duration wins. Otherwise the latest transition end is used, so with no
        // transitions and no duration the result is 0, and make reports ERROR_NO_CONTENT.
        if (duration > 0) {
            return duration;
        }
        long end = 0;
        for (Transition transition : transitions) {
            end = Math.max(end, transition.getEnd());
        }
        return end;
    }

    /**
     * Writes the view group at the encode size. A transition takes effect from its start; before
     * that its view keeps its own values.
     */
    public void make(String output, ExportCallback callback) {
        // The live set is stopped so its animators do not move the views while make steps its own
        // animators.
        stop();
        int width = config.getWidth();
        int height = config.getHeight();
        // For example, 30 fps gives a step of 1000/30 = 33 ms, and the writer's rate comes back as
        // 1000/33 = 30. A rate of 0 or less counts as 1 fps, a step of 1000 ms.
        int step = interval > 0 ? interval : 1000 / Math.max(config.getFps(), 1);
        long total = length();
        if (total <= 0) {
            callback.onError(FrameJob.ERROR_NO_CONTENT);
            return;
        }
        // Measuring and laying out at the encode size happens only when the group has no size yet.
        // Otherwise the group's current size is drawn.
        if (viewGroup.getWidth() <= 0 || viewGroup.getHeight() <= 0) {
            viewGroup.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            viewGroup.layout(0, 0, width, height);
        }
        // This set is separate from the live one and is never started. Each animator is placed by
        // setCurrentPlayTime instead.
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < transitions.size(); i++) {
            animators.add(transitions.get(i).createAnimator(targets.get(i)));
        }
        FrameWriter writer = new FrameWriter(width, height);
        if (!writer.open(output, 1000 / step, config.getBitrate(), config.getEncoderOptions())) {
            callback.onError(FrameJob.ERROR_START);
            return;
        }
        Bitmap picture = Bitmap.createBitmap(viewGroup.getWidth(), viewGroup.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // Frames fall at 0, step, 2·step and so on below total. For example, total 1000 and step
        // 33 give 31 frames, the last at 990.
        for (long time = 0; time < total; time += step) {
            for (int i = 0; i < animators.size(); i++) {
                Transition transition = transitions.get(i);
                Animator animator = animators.get(i);
                // Before its start a view keeps its own values. Past its end the play time is
                // clamped to duration, so the view holds its final values. Only ValueAnimators are
                // stepped.
                if (time >= transition.getStart() && animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).setCurrentPlayTime(Math.min(time - transition.getStart(), transition.duration));
                }
            }
            // Clearing to transparent keeps the previous frame from showing through where the
            // views leave gaps.
            picture.eraseColor(0);
            viewGroup.draw(canvas);
            if (!writer.write(picture, time)) {
                // On a failed write the writer is aborted rather than closed, and make stops
                // without reporting progress for that frame.
                writer.abort();
                callback.onError(FrameJob.ERROR_WRITE);
                return;
            }
            // Progress counts the frame just written. At time 990, step 33 and total 1000, it
            // gives 1023/1000, which is clamped to 1.
            callback.onProgress(Math.min((time + step) / (float) total, 1f));
        }
        if (writer.close()) {
            callback.onSuccess(output);
        } else {
            callback.onError(FrameJob.ERROR_WRITE);
        }
    }

    public JSONObject getReportInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("transitions", transitions.size());
            info.put("duration", length());
        } catch (JSONException ignored) {
        }
        return info;
    }

    public void release() {
        stop();
        // The lists are emptied, but the views stay attached to the group.
        targets.clear();
        transitions.clear();
    }
}
