/*
 * Carries one clip's image path, display time and outgoing transition as values fixed at
 * construction, except the transition time, which its setter can change later. Nothing checks the
 * numbers, so a negative time or a transition longer than the clip is stored as given.
 */
package app.player;

/**
 * One image clip on the transition timeline: its file, how long it shows, and the transition into
 * the next clip. The timeline may shorten the transition to fit the two clips.
 */
public class Clip {
    private final String path;
    private final long duration;
    private final TransitionType transitionType;
    /**
     * Not final, so setTransitionDuration can overwrite it; a value read before that call may be
     * stale afterwards.
     */
    private long transitionDuration;

    /**
     * @param path               image file
     * @param duration           display time in milliseconds
     * @param transitionType     transition into the next clip
     * @param transitionDuration transition time in milliseconds, 0 for a hard cut
     */
    public Clip(String path, long duration, TransitionType transitionType, long transitionDuration) {
        this.path = path;
        this.duration = duration;
        this.transitionType = transitionType;
        this.transitionDuration = transitionDuration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public TransitionType getTransitionType() {
        return transitionType;
    }

    public long getTransitionDuration() {
        return transitionDuration;
    }

    public void setTransitionDuration(long transitionDuration) {
        this.transitionDuration = transitionDuration;
    }
}
