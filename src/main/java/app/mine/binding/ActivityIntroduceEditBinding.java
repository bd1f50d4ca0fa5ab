/*
 * Binds the introduction edit layout: a LinearLayout root holding a CheckedTextView counter, the
 * introduction EditText and an EditTitleBar. inflate parses the layout and hands the root to bind.
 * bind resolves the three children in order and stops at the first one that is missing, throwing
 * instead of returning a partial binding.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.EditTitleBar;
import com.melmeren.tk.mine.R;

/**
 * 个人介绍
 */
public final class ActivityIntroduceEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckedTextView intrduceCountCtv;

    @NonNull
    public final EditText introduceEdit;

    @NonNull
    public final EditTitleBar titleBar;

    public ActivityIntroduceEditBinding(@NonNull LinearLayout rootView,
            @NonNull CheckedTextView intrduceCountCtv, @NonNull EditText introduceEdit,
            @NonNull EditTitleBar titleBar) {
        this.rootView = rootView;
        this.intrduceCountCtv = intrduceCountCtv;
        this.introduceEdit = introduceEdit;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntroduceEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach, so the returned root
        // has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroduceEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false sizes the root for that parent, and the
        // addView below is then the only attach step. It requires parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_introduce_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroduceEditBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so a break leaves id naming the missing
        // view. With intrduceCountCtv absent, nothing else is searched and the error names that
        // id, even if introduceEdit is missing too.
        missingId: {
            id = R.id.intrduceCountCtv;
            CheckedTextView intrduceCountCtv = ViewBindings.findChildViewById(rootView, id);
            if (intrduceCountCtv == null) {
                break missingId;
            }

            id = R.id.introduceEdit;
            EditText introduceEdit = ViewBindings.findChildViewById(rootView, id);
            if (introduceEdit == null) {
                break missingId;
            }

            id = R.id.titleBar;
            EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityIntroduceEditBinding((LinearLayout) rootView, intrduceCountCtv,
                    introduceEdit, titleBar);
        }
        // getResourceName turns the int id into its package:type/entry name, which makes the
        // NullPointerException message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
