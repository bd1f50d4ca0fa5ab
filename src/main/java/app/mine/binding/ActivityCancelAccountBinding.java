/*
 * Wraps the view tree of R.layout.activity_cancel_account in a holder that has a ConstraintLayout
 * root plus a CheckedTextView, a title bar and a text view. Both inflate overloads end in bind,
 * which looks up the three children by id in a fixed order. If any child is missing, bind throws a
 * NullPointerException naming the first absent id instead of returning a partly filled holder.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

public final class ActivityCancelAccountBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckedTextView ctvCancelAccount;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView tvContent;

    /**
     * Keeps the given references as they are. Callers other than bind must supply views from the
     * same tree themselves.
     */
    public ActivityCancelAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckedTextView ctvCancelAccount, @NonNull BaseTitleBar titleBar,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ctvCancelAccount = ctvCancelAccount;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is always the layout's own root.
        // Attaching happens below only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
        // A missing child breaks out so that its id can be reported.
        int id;
        // id is set before each lookup so the error after the block can report it. With
        // ctvCancelAccount present but titleBar absent, the loop stops at titleBar, and tvContent
        // is never searched.
        missingId: {
            id = R.id.ctvCancelAccount;
            CheckedTextView ctvCancelAccount = ViewBindings.findChildViewById(rootView, id);
            if (ctvCancelAccount == null) {
                break missingId;
            }

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ActivityCancelAccountBinding((ConstraintLayout) rootView, ctvCancelAccount,
                    titleBar, tvContent);
        }
        // Reached only through a break. The resource name of the failing id becomes part of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
