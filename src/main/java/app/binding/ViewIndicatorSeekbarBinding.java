/*
 * Gives typed access to the view_indicator_seekbar layout: a RelativeLayout root holding a
 * TextView (isb_progress) and a SeekBar (isb_seekbar). inflate inflates the layout and hands the
 * root to bind. bind resolves both children in order and returns a binding only if both are
 * present; otherwise it throws, naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewIndicatorSeekbarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView isbProgress;

    @NonNull
    public final SeekBar isbSeekbar;

    public ViewIndicatorSeekbarBinding(@NonNull RelativeLayout rootView, @NonNull TextView isbProgress,
                                       @NonNull SeekBar isbSeekbar) {
        this.rootView = rootView;
        this.isbProgress = isbProgress;
        this.isbSeekbar = isbSeekbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIndicatorSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewIndicatorSeekbarBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns this layout's root, and bind
        // receives it whether or not it was then attached.
        View root = inflater.inflate(R.layout.view_indicator_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIndicatorSeekbarBinding bind(@NonNull View rootView) {
        // If isb_progress is missing, id stays R.id.isb_progress and isb_seekbar is never
        // searched; if only the seekbar is missing, id has already moved to R.id.isb_seekbar.
        int id = R.id.isb_progress;
        TextView isbProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (isbProgress != null) {
            id = R.id.isb_seekbar;
            SeekBar isbSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (isbSeekbar != null) {
                // Reached only when both views were found; the root must be a RelativeLayout or
                // this cast throws a ClassCastException.
                return new ViewIndicatorSeekbarBinding((RelativeLayout) rootView, isbProgress, isbSeekbar);
            }
        }
        // getResourceName gives the readable name of whichever ID failed, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
