// Stand-in for XPopup's PartShadowPopupView (com.lxj:xpopup, not served by Maven Central): a popup
// whose content spans the width right under the Builder's atView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        int[] anchor = anchorBounds();
        if (content == null || anchor == null) return;
        // The shadow that BasePopupView sets still covers the whole layer here; XPopup's
        // PartShadowPopupView shades only the area beside its anchor.
        int y = anchor[3];
        content.layout(0, y, content.getMeasuredWidth(), y + content.getMeasuredHeight());
    }
}
