// Stand-in for EasyWindow (com.hjq.window, served only by JitPack): a floating window that adds one
// content view to the WindowManager as an application overlay, placed by gravity and offsets, and
// optionally moved by a draggable.
package com.hjq.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import com.hjq.window.draggable.BaseDraggable;

@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> {
    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private View contentView;
    private BaseDraggable draggable;
    private boolean showing;

    public EasyWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        // The window is always an application overlay here (TYPE_PHONE before Android O), even
        // when the context is an activity; EasyWindow itself, given an activity, shows the window
        // inside that activity with the application window type.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    public Context getContext() {
        return context;
    }

    public X setDraggable(BaseDraggable draggable) {
        this.draggable = draggable;
        return (X) this;
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        return (X) this;
    }

    public X setContentView(View view) {
        contentView = view;
        return (X) this;
    }

    public View getContentView() {
        return contentView;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return params;
    }

    public X setWidth(int width) {
        params.width = width;
        return (X) this;
    }

    public X setHeight(int height) {
        params.height = height;
        return (X) this;
    }

    public X setXOffset(int px) {
        params.x = px;
        return (X) this;
    }

    public X setYOffset(int px) {
        params.y = px;
        return (X) this;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Adds the window, or applies changed params to a shown one. */
    public X show() {
        if (contentView == null) return (X) this;
        if (showing) {
            update();
            return (X) this;
        }
        windowManager.addView(contentView, params);
        showing = true;
        if (draggable != null) draggable.start(this);
        return (X) this;
    }

    public void update() {
        if (showing) windowManager.updateViewLayout(contentView, params);
    }

    public void cancel() {
        if (!showing) return;
        showing = false;
        windowManager.removeViewImmediate(contentView);
    }
}
