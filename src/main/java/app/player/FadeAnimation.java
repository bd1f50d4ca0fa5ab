package app.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 渐隐渐现效果
 */
@SuppressWarnings("unused")
public class FadeAnimation extends Transition {

    public float fromAlpha;
    public float toAlpha;

    /**
     * 构建渐隐渐现转场动画
     *
     * @param start     开始时间
     * @param duration  活动时间
     * @param fromAlpha 开始的透明度
     * @param toAlpha   结束的透明度
     */
    public FadeAnimation(long start, long duration, float fromAlpha, float toAlpha) {
        super(start, duration);
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    /**
     * 构建渐隐渐现 Animator 对象
     *
     * @param target 活动对象
     * @return 渐隐渐现动画效果
     */
    @Override
    public Animator createAnimator(View target) {
        // start and duration go to the Animator API, which takes milliseconds; start becomes the
        // start delay.
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(target, "alpha", fromAlpha, toAlpha);
        valueAnimator.setDuration(duration);
        valueAnimator.setStartDelay(start);
        return valueAnimator;
    }

    /**
     * 时间戳获取当前的透明度
     *
     * @param time 具体的时间戳
     * @return the alpha
     */
    public float getAlphaAt(long time) {
        // Scaled by 1,000,000, so time must be in nanoseconds when start and duration are in
        // milliseconds.
        long start = this.start * 1000000L;
        long duration = this.duration * 1000000L;
        long end = getEnd() * 1000000L;
        // Outside [start, end], both ends inclusive, alpha is 1 whatever fromAlpha and toAlpha
        // are.
        if (time < start || time > end) {
            return 1f;
        }

        // Example: from 0 to 1, start 1, duration 2, time 2,000,000 gives 1 * 1,000,000 /
        // 2,000,000 = 0.5.
        float tan = Math.abs(fromAlpha - toAlpha) * (time - start) / duration;
        return fromAlpha < toAlpha ? fromAlpha + tan : fromAlpha - tan;
    }
}
