/*
 * Lays image clips end to end on a timeline and returns, for a given time, the GL texture to show,
 * blending clips inside transition segments. addClip and removeClip give each clip its own
 * ImageTexture and call recalculate, which rebuilds the clip ranges, the segments and the total
 * duration. getFrame snaps the time, finds the clip and segment covering it, and either returns
 * the clip's texture or renders the segment's effect on the shared render thread. setSize,
 * addClip, removeClip, getFrame and release all lock on this.
 */
package app.render;

import android.opengl.GLES20;
import android.util.Pair;

import app.media.pool.Logger;
import app.player.Clip;
import app.player.TransitionType;

import app.render.transition.TransitionEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionTimeline {

    /**
     * A fixed time span for one transition; findSegmentAt treats both ends as inclusive.
     */
    public static final class Segment {
        private final TransitionType transition;
        private final long start;
        private final long end;

        public Segment(TransitionType transition, long start, long end) {
            this.transition = transition;
            this.start = start;
            this.end = end;
        }

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }

        public TransitionType getTransition() {
            return transition;
        }
    }

    private RenderThread renderThread;
    private ArrayList<Clip> clips = new ArrayList<>();
    /**
     * Each entry pairs a clip with its start and end on the timeline; neighbouring ranges overlap
     * where a parallel transition runs.
     */
    private ArrayList<Pair<Clip, Pair<Long, Long>>> clipRanges = new ArrayList<>();
    private Map<Clip, ImageTexture> clipRenderers = new HashMap<>();
    private ArrayList<Segment> segments = new ArrayList<>();
    private int width;
    private int height;
    private TransitionEffect transitionEffect;
    private int frameRate;
    /**
     * Compared by identity in renderTransition; recalculate builds new Segment objects, so any
     * clip change forces the effect to be rebuilt.
     */
    private Segment currentSegment;
    private long duration;

    public TransitionTimeline() {
        renderThread = new RenderThread();
        // A null context is passed here; each clip's ImageTexture is later given this core's
        // context.
        renderThread.start(null,true);
        renderThread.resetFilter();
        frameRate = 30;
    }

    private int renderTransition(int tex1, int tex2, long time, Segment segment) {
        if (currentSegment != segment) {
            if (transitionEffect != null)
                transitionEffect.release();
            currentSegment = segment;
            transitionEffect = TransitionFactory.create(segment.getTransition());
            if (transitionEffect != null)
                transitionEffect.init();
        }
        if (transitionEffect == null) {
            Logger.main.warn("ImageTrack", "Unknown Transition");
            return tex1;
        }
        transitionEffect.setSize(width, height);
        transitionEffect.setOutputSize(width, height);
        long delta = time - segment.getStart();
        // Progress is elapsed time over segment length, capped at 1: a segment from 2000 to 3000
        // at time 2500 gives 0.5.
        transitionEffect.setProgress(Math.min((float)delta / (float)(segment.getEnd() - segment.getStart()), 1f));
        // The single-clip path passes -1, so no second texture is set.
        if (tex2 > 0) {
            transitionEffect.setSecondTexture(tex2);
        }
        return transitionEffect.draw(tex1, true);
    }

    private int renderOverlap(final ImageTexture[] renderers, final Segment segment, final long time) {
        final int[] result = new int[1];
        // blend the clips' textures through the segment's transition on the render thread
        renderThread.runOnThread(new Runnable() {
            @Override
            public void run() {
                if (segment == null) {
                    result[0] = renderers[0].getOutputTexture();
                } else if (renderers.length == 1) {
                    result[0] = renderTransition(renderers[0].getOutputTexture(), -1, time, segment);
                } else {
                    result[0] = renderTransition(renderers[0].getOutputTexture(), renderers[1].getOutputTexture(), time, segment);
                }
                GLES20.glFlush();
            }
        });
        return result[0];
    }

    public long getDuration() {
        return duration;
    }

    private Clip findClipAt(long time) {
        for (Pair<Clip, Pair<Long, Long>> pair : clipRanges) {
            long start = pair.second.first;
            long end = pair.second.second;
            // Bounds are inclusive and the first match wins, so with A at 0 to 3000 and B at 3000
            // to 5000, time 3000 gives A.
            if (start <= time && end >= time)
                return pair.first;
        }
        return null;
    }

    public void setSize(int width, int height) {
        synchronized (this) {
            this.width = width;
            this.height = height;
            for (ImageTexture renderer : this.clipRenderers.values()) {
                renderer.resize(this.width, this.height);
            }
        }
    }



    public void addClip(final Clip clip) {
        synchronized (this) {
            this.clips.add(clip);
            ImageTexture renderer = new ImageTexture();
            // Each clip's image gets its own RenderThread, given this timeline's EGL context;
            // resize then applies the current size and rebuilds its pipeline unless the size is
            // still 480x480.
            renderer.load(renderThread.getCore().getContext(),clip.getPath());
            renderer.resize(this.width, this.height);
            this.clipRenderers.put(clip, renderer);
            this.recalculate();
        }
    }


    public int getFrameRate() {
        return frameRate;
    }


    private Segment findSegmentAt(long time) {
        for (Segment segment : segments) {
            long start = segment.getStart();
            long end = segment.getEnd();
            if (start <= time && end >= time)
                return segment;
        }
        return null;
    }

    public void removeClip(Clip clip) {
        synchronized (this) {
            this.clips.remove(clip);
            ImageTexture renderer = this.clipRenderers.remove(clip);
            if (renderer != null)
                renderer.release();
            this.recalculate();
        }
    }

    public int getFrame(long realTime) {
        synchronized (this) {
            if (this.clips.isEmpty())
                return 0;
            // snap the time down to a multiple of the frame step
            long animationTime = realTime / this.frameRate * this.frameRate;
            // With frameRate 30, a time of 1234 snaps to 1230 before the lookups below.
            Clip clip = findClipAt(animationTime);
            if (clip == null) {
                return 0;
            }
            Segment segment = findSegmentAt(animationTime);
            if (segment == null) {
                return clipRenderers.get(clip).getOutputTexture();
            }
            int index = clips.indexOf(clip);
            if (segment.getTransition().category == TransitionType.TransitionCategory.LINEAR) {
                // The first value plus the span equals the last range's end, which is the timeline
                // duration; past it the clip's texture is returned unblended.
                Pair<Clip, Pair<Long, Long>> pair = clipRanges.get(clipRanges.size() - 1);
                Pair<Long, Long> lastInterval = pair.second;
                long end = lastInterval.first + (lastInterval.second - lastInterval.first);
                if (end < animationTime) {
                    return clipRenderers.get(clip).getOutputTexture();
                }
                return renderOverlap(new ImageTexture[]{clipRenderers.get(clip)}, segment, animationTime);
            } else {
                // Other categories blend the found clip with the next one in list order.
                Clip other = clips.get(index + 1);
                return renderOverlap(new ImageTexture[]{clipRenderers.get(clip), clipRenderers.get(other)}, segment, animationTime);
            }
        }
    }

    public Object getRenderSource() {
        return renderThread.getCore().getContext();
    }

    /**
     * Clip textures go before the effect and the render thread, and the lists are cleared, so a
     * later getFrame returns 0.
     */
    public void release() {
        synchronized (this) {
            for (ImageTexture renderer : this.clipRenderers.values()) {
                renderer.release();
            }
            this.clipRenderers.clear();
            this.clips.clear();
            this.segments.clear();
            this.clipRanges.clear();
            renderThread.runOnThread(new Runnable() {
                @Override
                public void run() {
                    if (transitionEffect != null) {
                        transitionEffect.release();
                        transitionEffect = null;
                    }
                }
            });
            renderThread.release();
        }
    }


    private void recalculate() {
        this.duration = 0;
        this.segments.clear();
        this.clipRanges.clear();
        for (int i = 0; i < this.clips.size(); ++i) {
            Clip clip = this.clips.get(i);
            // Last clip or no transition.
            if (i == this.clips.size() - 1 || clip.getTransitionDuration() == 0) {
                this.clipRanges.add(new Pair<>(clip, new Pair<>(this.duration, this.duration + clip.getDuration())));
                this.duration += clip.getDuration();
            } else {
                Clip next = this.clips.get(i + 1);
                // The transition is capped at the mean of the two clip lengths: 3000 and 2000 give
                // 2500, so a requested 4000 is stored back on the clip as 2500.
                long clipDuration = (clip.getDuration() + next.getDuration()) / 2;
                if (clip.getTransitionDuration() > clipDuration) {
                    clip.setTransitionDuration(clipDuration);
                }
                this.clipRanges.add(new Pair<>(clip, new Pair<>(this.duration, this.duration + clip.getDuration())));
                long duration = clip.getDuration();
                long transDuration = clip.getTransitionDuration();
                TransitionType transition = clip.getTransitionType();
                if (transition.category == TransitionType.TransitionCategory.PARALLEL) {
                    // A parallel transition pulls the next clip earlier by its length: from 0, a
                    // 3000 clip with a 1000 transition advances the timeline to 2000, and the
                    // segment spans 2000 to 3000, the tail of this clip.
                    this.duration += duration - transDuration;
                    this.segments.add(new Segment(transition, this.duration, this.duration + transDuration));
                } else {
                    this.duration += duration;
                    // Other categories keep clips back to back and centre the segment on the cut:
                    // a cut at 3000 with transition 1000 gives 2500 to 3500, and integer halving
                    // makes 1001 also give 500 on each side.
                    this.segments.add(new Segment(transition, this.duration - transDuration / 2, this.duration + transDuration / 2));
                }
            }
        }
    }
}
