// Stand-in for XPopup's AttachPopupView (com.lxj:xpopup, not served by Maven Central): a popup
// placed next to the Builder's atView, below it, or above it for PopupPosition.Top or when
// isShowUpToTarget() says so; offsetY is the gap, isCenterHorizontal centres it on the anchor.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    protected boolean isShowUpToTarget() {
        return false;
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        int[] anchor = anchorBounds();
        if (content == null || anchor == null) return;
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x = popupInfo.isCenterHorizontal ? (anchor[0] + anchor[2] - w) / 2 : anchor[0];
        x = Math.max(0, Math.min(x, getWidth() - w));
        // Without PopupPosition.Top, this stub always puts the content below the anchor; XPopup's
        // AttachPopupView may place it above, for example when the anchor sits low on the screen.
        boolean up = popupInfo.popupPosition == PopupPosition.Top || isShowUpToTarget();
        int y = up ? anchor[1] - popupInfo.offsetY - h : anchor[3] + popupInfo.offsetY;
        content.layout(x, y, x + w, y + h);
    }
}
