/*
 * Ties the item_coupon layout to typed references for its RelativeLayout root and five required
 * children: four TextViews and one CheckedTextView. The inflate overloads load the layout and pass
 * the root to bind. bind resolves each child by id and stops at the first absent one with a
 * NullPointerException naming it; otherwise it builds the binding.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.mine.R;

/**
 * One instance serves one inflated tree, and its view references never change after construction.
 */
public final class ItemCouponBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView amountTv;

    @NonNull
    public final CheckedTextView checkTv;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView tipsTv;

    public ItemCouponBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountTv,
            @NonNull CheckedTextView checkTv, @NonNull TextView dateTv, @NonNull TextView nameTv,
            @NonNull TextView tipsTv) {
        this.rootView = rootView;
        this.amountTv = amountTv;
        this.checkTv = checkTv;
        this.dateTv = dateTv;
        this.nameTv = nameTv;
        this.tipsTv = tipsTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToParent false, the root gets that parent's layout params and
        // adding it is left to the caller.
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing id is reported.
        int id;
        // Checks run amountTv, checkTv, dateTv, nameTv, then tipsTv; if dateTv and tipsTv are both
        // absent, only dateTv is reported.
        missingId: {
            id = R.id.amountTv;
            TextView amountTv = ViewBindings.findChildViewById(rootView, id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.checkTv;
            CheckedTextView checkTv = ViewBindings.findChildViewById(rootView, id);
            if (checkTv == null) {
                break missingId;
            }

            id = R.id.dateTv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.tipsTv;
            TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed, but the cast still throws
            // ClassCastException if the root is not a RelativeLayout.
            return new ItemCouponBinding((RelativeLayout) rootView, amountTv, checkTv, dateTv,
                    nameTv, tipsTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
