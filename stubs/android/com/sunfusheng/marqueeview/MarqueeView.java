// Stand-in for sunfusheng's MarqueeView (com.sunfusheng:marqueeview, not served by Maven Central):
// a ViewFlipper that shows the given messages one after another, one line each.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context) {
        super(context);
    }

    /**
     * The library's XML attributes (interval, text size, colour) are ignored here, and switches
     * are not animated as there.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<?> messages) {
        stopFlipping();
        removeAllViews();
        if (messages == null) return;
        for (Object message : messages) {
            TextView view = new TextView(getContext());
            view.setText(message instanceof CharSequence ? (CharSequence) message : String.valueOf(message));
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            addView(view);
        }
        setFlipInterval(3000);
        if (messages.size() > 1) startFlipping();
    }
}
