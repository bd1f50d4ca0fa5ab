// Stand-in for LayoutManagerGroup's SlideLayoutManager (com.dingmouren:layoutmanagergroup, not
// served by Maven Central): stacks the first few items as cards, item 0 on top and each card below
// a little smaller and lower; touching the top card starts a swipe on the given ItemTouchHelper.
package com.dingmouren.layoutmanagergroup.slide;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SlideLayoutManager extends RecyclerView.LayoutManager {
    private static final int SHOW_COUNT = 3;
    private static final float SCALE_GAP = 0.05f;
    private static final int TRANS_Y_GAP_DP = 14;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper itemTouchHelper;

    public SlideLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.recyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), SHOW_COUNT);
        float gap = TRANS_Y_GAP_DP * recyclerView.getResources().getDisplayMetrics().density;
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            view.setScaleX(1 - position * SCALE_GAP);
            view.setScaleY(1 - position * SCALE_GAP);
            view.setTranslationY(position * gap);
            if (position == 0) {
                view.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v));
                    }
                    return false;
                });
            } else {
                view.setOnTouchListener(null);
            }
        }
    }
}
