package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Views of view_indicator_seekbar: a RelativeLayout root with a required progress TextView and
 * SeekBar.
 */
public final class ViewIndicatorSeekbarBinding implements c_2 {
    @o0_2
    public final RelativeLayout rootView;

    @o0_2
    public final TextView isbProgress;

    @o0_2
    public final SeekBar isbSeekbar;

    public ViewIndicatorSeekbarBinding(@o0_2 RelativeLayout rootView, @o0_2 TextView isbProgress,
                                       @o0_2 SeekBar isbSeekbar) {
        this.rootView = rootView;
        this.isbProgress = isbProgress;
        this.isbSeekbar = isbSeekbar;
    }

    @Override
    @o0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @o0_2
    public static ViewIndicatorSeekbarBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static ViewIndicatorSeekbarBinding inflate(@o0_2 LayoutInflater inflater,
                                                      @q0_2 ViewGroup parent, boolean attachToParent) {
        // Returns the new root rather than parent because attach is false. A true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_indicator_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static ViewIndicatorSeekbarBinding bind(@o0_2 View rootView) {
        // isb_progress is checked first. If it is missing, isb_seekbar is never looked up and the
        // message names isb_progress.
        int id = R.id.isb_progress;
        TextView isbProgress = (TextView) d_2.a(rootView, id);
        if (isbProgress != null) {
            id = R.id.isb_seekbar;
            SeekBar isbSeekbar = (SeekBar) d_2.a(rootView, id);
            if (isbSeekbar != null) {
                // Throws ClassCastException if the root is not a RelativeLayout.
                return new ViewIndicatorSeekbarBinding((RelativeLayout) rootView, isbProgress, isbSeekbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
