// Stand-in for MZCretin's ExpandableTextView (not served by Maven Central): shows its content in
// full when expanded, or cut to the first four lines with an ellipsis when contracted. The state
// comes from setCurrStatus, or from the bound model when the content is set.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

public class ExpandableTextView extends AppCompatTextView {
    private static final int LIMIT_LINES = 4;
    private ExpandableStatusFix model;
    private StatusType status = StatusType.STATUS_CONTRACT;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(ExpandableStatusFix model) {
        this.model = model;
    }

    public void setCurrStatus(StatusType type) {
        status = type;
        apply();
    }

    public void setContent(String content) {
        if (model != null && model.getStatus() != null) status = model.getStatus();
        setText(content);
        apply();
    }

    /**
     * Unlike the library, this stub adds no tappable expand or collapse text and never writes
     * status back to the model, so only setCurrStatus and setContent change it.
     */
    private void apply() {
        if (status == StatusType.STATUS_EXPAND) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(LIMIT_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
