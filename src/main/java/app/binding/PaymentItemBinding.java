/*
 * Binds the payment item layout: a ConstraintLayout root holding a LinearLayout container, an
 * ImageView and a TextView. inflate builds the tree, and bind resolves the three children in the
 * order container, iconIv, nameTv. bind returns a binding only when all three are found, and
 * otherwise throws one NullPointerException naming the first view that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class PaymentItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A required child found by R.id.container, not the root itself.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final android.widget.ImageView iconIv;

    @NonNull
    public final android.widget.TextView nameTv;

    public PaymentItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout container,
        @NonNull android.widget.ImageView iconIv,
        @NonNull android.widget.TextView nameTv
    ) {
        this.rootView = rootView;
        this.container = container;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflated against parent for layout params only; attachToParent true attaches via addView
        // and requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the shared throw reports the first missing view; if
        // container and iconIv exist but nameTv does not, the message names R.id.nameTv.
        int id = R.id.container;
        missingId: {
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.iconIv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout's root is not a
            // ConstraintLayout, and that check comes only after all three children were found.
            return new PaymentItemBinding((ConstraintLayout) rootView, container, iconIv, nameTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
