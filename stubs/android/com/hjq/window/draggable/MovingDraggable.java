// Stand-in for EasyWindow's MovingDraggable (com.hjq.window.draggable): the window follows the
// finger; a touch that does not move stays a click on the content view.
package com.hjq.window.draggable;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MovingDraggable extends BaseDraggable {
    private float downX;
    private float downY;
    private int startX;
    private int startY;
    private boolean moved;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getWindow().getWindowParams().x;
                startY = getWindow().getWindowParams().y;
                moved = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    moved = true;
                    updateLocation(startX + dx, startY + dy);
                }
                return moved;
            default:
                return moved;
        }
    }
}
