/*
 * Gives typed access to the dialog_intimacy_explain layout: a ConstraintLayout root with a close
 * ImageView, a title TextView and three content TextViews. inflate inflates the layout and calls
 * bind. bind resolves the five children one after another and returns a binding only when all five
 * exist; otherwise it throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogIntimacyExplainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvContent3;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor stores its arguments as given and checks nothing; the non-null guarantee
     * comes from bind, which calls it only after every lookup succeeds.
     */
    public DialogIntimacyExplainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
                                        @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
                                        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIntimacyExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIntimacyExplainBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attachToRoot false, so the returned view is this layout's root and
        // not the parent, which bind requires.
        View root = inflater.inflate(R.layout.dialog_intimacy_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIntimacyExplainBinding bind(@NonNull View rootView) {
        // Five lookups are nested in a fixed order: ivClose, tvContent1, tvContent2, tvContent3,
        // tvTitle. For example, if tvContent2 is absent, id is left at R.id.tvContent2, the
        // message names it, and tvContent3 and tvTitle are never looked up.
        int id = R.id.ivClose;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.tvContent1;
            TextView tvContent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 != null) {
                id = R.id.tvContent2;
                TextView tvContent2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvContent2 != null) {
                    id = R.id.tvContent3;
                    TextView tvContent3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvContent3 != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // Reached only when all five lookups returned views; the root cast
                            // requires the layout's top element to be a ConstraintLayout.
                            return new DialogIntimacyExplainBinding((ConstraintLayout) rootView, ivClose, tvContent1,
                                    tvContent2, tvContent3, tvTitle);
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing ID into a readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
