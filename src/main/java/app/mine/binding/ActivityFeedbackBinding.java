/*
 * Inflates or wraps the feedback screen layout and keeps typed references to its LinearLayout
 * root, the content EditText, the RecyclerView, the subtitle TextView and the EditTitleBar. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order, then either
 * builds the binding or throws, naming the first id it could not find. All fields are final and
 * set once in the constructor, so a binding stays tied to the one view tree it came from.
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

/**
 * 意见反馈
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleTv;

    @NonNull
    public final EditTitleBar titleBar;

    /**
     * Stores the references as given, without checks. bind is the path that guarantees they are
     * non-null and come from one tree.
     */
    public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEdit,
            @NonNull RecyclerView recyclerView, @NonNull TextView subtitleTv,
            @NonNull EditTitleBar titleBar) {
        this.rootView = rootView;
        this.contentEdit = contentEdit;
        this.recyclerView = recyclerView;
        this.subtitleTv = subtitleTv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root. Passing false keeps
        // the root detached, so the addView below is the only attach step, and attachToParent true
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so after a break it names the view that was missing. For
        // example, if recyclerView is absent, the lookups stop before subtitleTv and the message
        // ends in id/recyclerView.
        missingId: {
            id = R.id.contentEdit;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.subtitleTv;
            TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTv == null) {
                break missingId;
            }

            id = R.id.titleBar;
            EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new ActivityFeedbackBinding((LinearLayout) rootView, contentEdit, recyclerView,
                    subtitleTv, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
