// Stand-in for EasyWindow's BaseDraggable (com.hjq.window.draggable): moves a shown window with the
// touches on its content view.
package com.hjq.window.draggable;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import com.hjq.window.EasyWindow;

public abstract class BaseDraggable implements View.OnTouchListener {
    private EasyWindow<?> window;

    @SuppressLint("ClickableViewAccessibility")
    public void start(EasyWindow<?> window) {
        this.window = window;
        window.getContentView().setOnTouchListener(this);
    }

    public EasyWindow<?> getWindow() {
        return window;
    }

    /** Moves the window so its top left corner is at (x, y) of the screen. */
    protected void updateLocation(float x, float y) {
        window.getWindowParams().x = (int) x;
        window.getWindowParams().y = (int) y;
        window.update();
    }

    @Override
    public abstract boolean onTouch(View v, MotionEvent event);
}
