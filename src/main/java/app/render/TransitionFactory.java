/*
 * Maps a TransitionType to a newly built TransitionEffect and sets it up per variant: a fill color
 * for the color fades, a direction vector for slides and a side code for wipes. Each call returns
 * a fresh instance; the caller initialises and releases it, as TransitionTimeline does.
 */
package app.render;

import app.player.TransitionType;
import app.render.transition.CircleCropEffect;
import app.render.transition.ColorEffect;
import app.render.transition.FadeEffect;
import app.render.transition.SlideEffect;
import app.render.transition.TransitionEffect;
import app.render.transition.WipeEffect;

public class TransitionFactory {

    public static TransitionEffect create(TransitionType type) {
        // The type must not be null, since a switch on a null enum throws NullPointerException;
        // constants with no case fall through to the null return.
        switch (type) {
            case FADE:
                return new FadeEffect();
            case CIRCLE_CROP:
                return new CircleCropEffect();
            case FADE_COLOR_BLACK: {
                ColorEffect colorEffect = new ColorEffect();
                // Four components with the last at 1: all zero for black here, all one for white
                // below.
                colorEffect.setColor(new float[] {0, 0, 0, 1});
                return colorEffect;
            }
            case FADE_COLOR_WHITE: {
                ColorEffect colorEffect = new ColorEffect();
                colorEffect.setColor(new float[] {1, 1, 1, 1});
                return colorEffect;
            }
            case SLIDE_IN_FROM_LEFT: {
                SlideEffect slideEffect = new SlideEffect();
                // Left and right slides differ only in the sign of x, and top and bottom only in
                // the sign of y.
                slideEffect.setDirection(-1f, 0f);
                return slideEffect;
            }
            case SLIDE_IN_FROM_RIGHT: {
                SlideEffect slideEffect = new SlideEffect();
                slideEffect.setDirection(1f, 0f);
                return slideEffect;
            }
            case SLIDE_IN_FROM_TOP: {
                SlideEffect slideEffect = new SlideEffect();
                slideEffect.setDirection(0f, 1f);
                return slideEffect;
            }
            case SLIDE_IN_FROM_BOTTOM: {
                SlideEffect slideEffect = new SlideEffect();
                slideEffect.setDirection(0f, -1f);
                return slideEffect;
            }
            case WIPE_FROM_LEFT: {
                WipeEffect wipeEffect = new WipeEffect();
                // Side codes run 1 to 4 for left, right, top and bottom, in the order these cases
                // pass them to WipeEffect.
                wipeEffect.setSide(1);
                return wipeEffect;
            }
            case WIPE_FROM_RIGHT: {
                WipeEffect wipeEffect = new WipeEffect();
                wipeEffect.setSide(2);
                return wipeEffect;
            }
            case WIPE_FROM_TOP: {
                WipeEffect wipeEffect = new WipeEffect();
                wipeEffect.setSide(3);
                return wipeEffect;
            }
            case WIPE_FROM_BOTTOM: {
                WipeEffect wipeEffect = new WipeEffect();
                wipeEffect.setSide(4);
                return wipeEffect;
            }
        }

        return null;
    }
}
