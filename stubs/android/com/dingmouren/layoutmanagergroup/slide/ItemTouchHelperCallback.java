// Stand-in for LayoutManagerGroup's ItemTouchHelperCallback (com.dingmouren:layoutmanagergroup, not
// served by Maven Central): the swipe rules for SlideLayoutManager's cards. A card swiped left or
// right leaves the data list; the OnSlideListener hears the drag, the removed item with its side
// and the moment the list is empty. swipeTo removes the given card as if it had been swiped.
package com.dingmouren.layoutmanagergroup.slide;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private static final int SLIDING_NONE = 1;
    private static final int SLIDING_LEFT = 4;
    private static final int SLIDING_RIGHT = 8;
    private static final int SLIDED_LEFT = 1;
    private static final int SLIDED_RIGHT = 4;

    private final RecyclerView.Adapter<?> adapter;
    private final List<T> dataList;
    private OnSlideListener<T> listener;

    public ItemTouchHelperCallback(RecyclerView.Adapter<?> adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSlideListener(OnSlideListener<T> listener) {
        this.listener = listener;
    }

    public void swipeTo(RecyclerView.ViewHolder viewHolder, int direction) {
        onSwiped(viewHolder, direction);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        if (position < 0 || position >= dataList.size()) return;
        viewHolder.itemView.setOnTouchListener(null);
        T removed = dataList.remove(position);
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSlided(viewHolder, removed, direction == ItemTouchHelper.LEFT ? SLIDED_LEFT : SLIDED_RIGHT);
            if (adapter.getItemCount() == 0) listener.onClear();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Unlike LayoutManagerGroup's callback, which also tilts the dragged card and grows the
        // cards beneath it, this stub only reports the drag to the listener.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || listener == null) return;
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = threshold <= 0 ? 0f : Math.min(1f, Math.abs(dX) / threshold);
        int direction = dX < 0 ? SLIDING_LEFT : dX > 0 ? SLIDING_RIGHT : SLIDING_NONE;
        listener.onSliding(viewHolder, ratio, direction);
    }
}
