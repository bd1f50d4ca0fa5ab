// Stand-in for the Qiniu short-video image layer (its native renderer is not on this machine): a plain
// ImageView that the transition maker animates and draws like any other view.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PLImageView extends ImageView {
    public PLImageView(Context context) {
        super(context);
    }

    public PLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
