/*
 * Lists transition effects, each tagged with a category: the nine fade, slide-in and wipe types
 * are PARALLEL, while CIRCLE_CROP, FADE_COLOR_BLACK and FADE_COLOR_WHITE are LINEAR.
 */
package app.player;

/**
 * 过渡效果类型
 */
public enum TransitionType {
    // parallel transition
    FADE(TransitionCategory.PARALLEL),
    SLIDE_IN_FROM_LEFT(TransitionCategory.PARALLEL),
    SLIDE_IN_FROM_RIGHT(TransitionCategory.PARALLEL),
    SLIDE_IN_FROM_TOP(TransitionCategory.PARALLEL),
    SLIDE_IN_FROM_BOTTOM(TransitionCategory.PARALLEL),
    WIPE_FROM_LEFT(TransitionCategory.PARALLEL),
    WIPE_FROM_RIGHT(TransitionCategory.PARALLEL),
    WIPE_FROM_TOP(TransitionCategory.PARALLEL),
    WIPE_FROM_BOTTOM(TransitionCategory.PARALLEL),
    // linear transition
    CIRCLE_CROP(TransitionCategory.LINEAR),
    FADE_COLOR_BLACK(TransitionCategory.LINEAR),
    FADE_COLOR_WHITE(TransitionCategory.LINEAR);

    /**
     * Set once for each constant by the constructor and read directly, since there is no getter.
     */
    public TransitionCategory category;

    TransitionType(TransitionCategory category) {
        this.category = category;
    }

    /**
     * 效果分类
     */
    public enum TransitionCategory {

        // 平行转场
        PARALLEL,
        // 线性转场
        LINEAR,
    }

}
