// Stand-in for EasyPopup (com.zyyoona7.popup, served only by JitPack): a PopupWindow that holds one
// content view and shows it next to an anchor view, placed by a vertical and a horizontal gravity
// (vertical: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; horizontal: 0 centre,
// 1 left of, 2 right of, 3 align left, 4 align right).
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final PopupWindow window = new PopupWindow();
    private View contentView;
    private boolean focusable = true;
    private boolean outsideTouchable = true;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(View view) {
        contentView = view;
        return this;
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public EasyPopup setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
        return this;
    }

    /** Both focusable and touchable outside (a touch outside dismisses). */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusable = enable;
        this.outsideTouchable = enable;
        return this;
    }

    /** Builds the window from the settings above; call before showing. */
    public EasyPopup apply() {
        window.setContentView(contentView);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(focusable);
        window.setOutsideTouchable(outsideTouchable);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return window;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        if (contentView == null || anchor == null) return;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(unspecified, unspecified);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int y;
        switch (yGravity) {
            case 1: y = -(ah + h); break;
            case 2: y = 0; break;
            case 3: y = -ah; break;
            case 4: y = -h; break;
            default: y = -(ah + h) / 2; break;
        }
        int x;
        switch (xGravity) {
            case 1: x = -w; break;
            case 2: x = aw; break;
            case 3: x = 0; break;
            case 4: x = aw - w; break;
            default: x = (aw - w) / 2; break;
        }
        window.showAsDropDown(anchor, x, y);
    }

    /** Shows below the anchor moved by the offsets, aligned by an android.view.Gravity value. */
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        if (contentView == null || anchor == null) return;
        window.showAsDropDown(anchor, xOff, yOff, gravity);
    }

    public void dismiss() {
        window.dismiss();
    }
}
