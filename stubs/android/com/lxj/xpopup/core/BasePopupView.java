// Stand-in for XPopup's BasePopupView (com.lxj:xpopup, not served by Maven Central). A popup is a
// full-screen layer shown over its activity in a FullScreenDialog: the first show() inflates
// getImplLayoutId() into the content frame and calls onCreate() once; show() and dismiss() run
// the popup's hooks and the XPopupCallback; back presses and taps outside the content dismiss it
// when the options allow. The popup is also a LifecycleOwner (created, resumed while shown,
// destroyed on destroy-on-dismiss or when its activity is destroyed). No animations.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    public FullScreenDialog dialog;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private FrameLayout contentView;
    private View implView;
    private boolean show;
    private boolean destroyed;
    private Lifecycle hostLifecycle;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) destroy();
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Upper bound for the content width; 0 means none. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Fixed content width; 0 means the content's own width. */
    protected int getPopupWidth() {
        return 0;
    }

    protected int getShadowBgColor() {
        return 0x7F000000;
    }

    protected int getStatusBarBgColor() {
        return Color.TRANSPARENT;
    }

    /** Where the content frame sits in the full-screen layer; each popup type says. */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public View getPopupContentView() {
        return contentView;
    }

    public View getPopupImplView() {
        return implView;
    }

    public boolean isShow() {
        return show;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (show || destroyed || activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (contentView == null) {
            contentView = new ContentFrame(getContext());
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, false);
                contentView.addView(implView);
            }
            addView(contentView, contentLayoutParams());
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
            if (callback != null) callback.onCreated(this);
            if (activity instanceof LifecycleOwner) {
                hostLifecycle = ((LifecycleOwner) activity).getLifecycle();
                hostLifecycle.addObserver(hostObserver);
            }
        }
        setBackgroundColor(popupInfo.hasShadowBg ? getShadowBgColor() : Color.TRANSPARENT);
        if (callback != null) callback.beforeShow(this);
        beforeShow();
        if (dialog == null) dialog = new FullScreenDialog(getContext()).setContent(this);
        dialog.show();
        show = true;
        // In XPopup, show() returns first and onShow with the callback's onShow follow its show
        // animation; in this stub they all run before show() returns.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (callback != null) callback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!show) return;
        show = false;
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) callback.beforeDismiss(this);
        beforeDismiss();
        if (dialog != null) dialog.dismiss();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // In XPopup, onDismiss, the callback's onDismiss and destroy-on-dismiss follow the dismiss
        // animation; in this stub they all run before dismiss() returns.
        onDismiss();
        if (callback != null) callback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Dismisses, then runs the action (only when the popup was showing). */
    public void dismissWith(Runnable action) {
        boolean wasShowing = show;
        dismiss();
        if (wasShowing && action != null) action.run();
    }

    private void destroy() {
        if (destroyed) return;
        dismiss();
        if (destroyed) return;
        destroyed = true;
        if (hostLifecycle != null) hostLifecycle.removeObserver(hostObserver);
        onDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /** The back key, delivered by the FullScreenDialog. */
    void onBackKey() {
        if (popupInfo == null || popupInfo.dismissOnBackPressed) dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that the content does not take end here, so nothing under the popup gets them.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null
                && popupInfo.dismissOnTouchOutside && !insideContent(event)) {
            dismiss();
        }
        return true;
    }

    private boolean insideContent(MotionEvent event) {
        View content = contentView;
        return content != null && event.getX() >= content.getLeft() && event.getX() < content.getRight()
                && event.getY() >= content.getTop() && event.getY() < content.getBottom();
    }

    /** Bounds of popupInfo.atView in this layer's coordinates, or null without an anchor. */
    protected int[] anchorBounds() {
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null) return null;
        int[] at = new int[2];
        int[] me = new int[2];
        anchor.getLocationOnScreen(at);
        getLocationOnScreen(me);
        int left = at[0] - me[0];
        int top = at[1] - me[1];
        return new int[]{left, top, left + anchor.getWidth(), top + anchor.getHeight()};
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the inflated layout and applies getPopupWidth(), getMaxWidth() and maxHeight. */
    private final class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxHeight = popupInfo == null ? 0 : popupInfo.maxHeight;
            if (getPopupWidth() > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(getPopupWidth(), MeasureSpec.EXACTLY);
            } else if (getMaxWidth() > 0) {
                widthMeasureSpec = limit(widthMeasureSpec, getMaxWidth());
            }
            if (maxHeight > 0) heightMeasureSpec = limit(heightMeasureSpec, maxHeight);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        private int limit(int spec, int max) {
            int mode = MeasureSpec.getMode(spec);
            if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            return MeasureSpec.makeMeasureSpec(Math.min(max, MeasureSpec.getSize(spec)), mode);
        }
    }
}
