// Stand-in for the Qiniu short-video text layer (its native renderer is not on this machine): a plain
// TextView that the transition maker animates and draws like any other view.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PLTextView extends TextView {
    public PLTextView(Context context) {
        super(context);
    }

    public PLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
