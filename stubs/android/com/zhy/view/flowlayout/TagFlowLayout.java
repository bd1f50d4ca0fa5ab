// Stand-in for hongyang's TagFlowLayout (com.zhy:flowlayout-lib, not served by Maven Central): a
// FlowLayout that shows one view per tag of its TagAdapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Adds each view bare; the library wraps each in a TagView that takes clicks and
            // selection.
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
