// Stand-in for LayoutManagerGroup's OnSlideListener (com.dingmouren:layoutmanagergroup, not served
// by Maven Central): told while a card is dragged (how far, 0..1, and which way), when a card has
// left the stack (its item and the side: 1 left, 4 right) and when no card is left.
package com.dingmouren.layoutmanagergroup.slide;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSlideListener<T> {
    void onSliding(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSlided(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onClear();
}
