/*
 * Ties the activity_edit_profession layout to typed references for its LinearLayout root and five
 * required children, including a RecyclerView, a tag flow layout and an editing title bar.
 * Inflating loads the layout and passes the root to bind. bind resolves the children in a fixed
 * order and throws naming the first absent id. Otherwise it constructs the binding, with every
 * field set once.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.EditTitleBar;
import com.melmeren.tk.mine.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityEditProfessionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final TagFlowLayout tagFlow;

    /**
     * Typed as EditTitleBar, while the certification binding looks up the same titleBar id as a
     * BaseTitleBar, so each layout's view must match its own binding's type.
     */
    @NonNull
    public final EditTitleBar titleBar;

    public ActivityEditProfessionBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView countTv,
            @NonNull EditText searchEdit, @NonNull TagFlowLayout tagFlow,
            @NonNull EditTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.countTv = countTv;
        this.searchEdit = searchEdit;
        this.tagFlow = tagFlow;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditProfessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditProfessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so bind runs on the layout root itself and not on the parent
        // that an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_edit_profession, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditProfessionBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing id is reported.
        int id;
        // Ids differ from field names here: countTv comes from searchCountTv and tagFlow from
        // tagTfl, so renaming these ids in the layout means updating these lookups.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchCountTv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.searchEdit;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.tagTfl;
            // The generic lookup casts without checking, so a view with this id but of another
            // type throws ClassCastException at this assignment.
            TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
            if (tagFlow == null) {
                break missingId;
            }

            id = R.id.titleBar;
            EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Casting rootView fails with ClassCastException unless the root is a LinearLayout.
            return new ActivityEditProfessionBinding((LinearLayout) rootView, recyclerView, countTv,
                    searchEdit, tagFlow, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
