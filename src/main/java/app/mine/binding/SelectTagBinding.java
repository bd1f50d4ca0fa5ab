/*
 * Typed holder for the three required children of activity_select_tag, a TagGroupView, an
 * EditTitleBar and a TextView, under a ConstraintLayout root. Both inflate methods end in bind.
 * bind looks each id up, builds the binding only if all three are found, and otherwise throws with
 * the missing id's name.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.view.TagGroupView;
import com.melmeren.tk.common.widget.EditTitleBar;
import com.melmeren.tk.mine.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SelectTagBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TagGroupView rvTag;

    /**
     * Typed as EditTitleBar, unlike the BaseTitleBar fields of the other bindings here, even
     * though the id is the same R.id.titleBar; the cast in bind follows this layout's XML.
     */
    @NonNull
    public final EditTitleBar titleBar;

    @NonNull
    public final TextView tvTip;

    public SelectTagBinding(@NonNull ConstraintLayout rootView, @NonNull TagGroupView rvTag,
            @NonNull EditTitleBar titleBar, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.rvTag = rvTag;
        this.titleBar = titleBar;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then attaches explicitly, so LayoutParams come from the parent
        // without the inflater adding the view itself.
        View root = inflater.inflate(R.layout.activity_select_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectTagBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Three lookups in fixed order. If rv_tag and titleBar are found but tv_tip is not, the
        // message names tv_tip; if rv_tag is absent, nothing else is looked up.
        missingId: {
            id = R.id.rv_tag;
            TagGroupView rvTag = (TagGroupView) ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
                break missingId;
            }

            id = R.id.titleBar;
            EditTitleBar titleBar = (EditTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only with all three views found; the root must be a ConstraintLayout or this
            // cast throws.
            return new SelectTagBinding((ConstraintLayout) rootView, rvTag, titleBar, tvTip);
        }
        // Rebuilds the full resource name from the int id so the exception names the missing view
        // by its entry rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
