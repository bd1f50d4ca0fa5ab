/*
 * Abstract base for timed view animations; subclasses such as FadeAnimation turn start and
 * duration into an Animator for a target View.
 */
package app.player;

import android.animation.Animator;
import android.view.View;

/**
 * 视频转场相关动画操作
 */
@SuppressWarnings("unused")
public abstract class Transition {

    public long start;
    public long duration;

    /**
     * 构建转场动画效果
     *
     * @param start    开始时间
     * @param duration 活动时间
     */
    public Transition(long start, long duration) {
        this.start = start;
        this.duration = duration;
    }

    /**
     * 计算动画结束的时间
     *
     * @return 结束时间
     */
    public long getEnd() {
        // Computed on each call from the public fields, e.g. start 500 and duration 1000 give
        // 1500.
        return start + duration;
    }

    public long getStart() {
        return start;
    }

    public abstract Animator createAnimator(View target);
}
