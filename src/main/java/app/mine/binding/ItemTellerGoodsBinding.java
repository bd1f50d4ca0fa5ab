/*
 * Binds one goods item layout: a ConstraintLayout root with amount, price and tag TextViews and a
 * CheckBox. The three-argument inflate takes a parent container for layout params. bind resolves
 * the four children before building the binding and throws if any is absent.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.mine.R;

/**
 * Holds the four child views of one goods item alongside its root; instances come only from
 * inflate, bind or the constructor.
 */
public final class ItemTellerGoodsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView amountTv;

    @NonNull
    public final CheckBox bgCheck;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView tagTv;

    public ItemTellerGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTv,
            @NonNull CheckBox bgCheck, @NonNull TextView priceTv, @NonNull TextView tagTv) {
        this.rootView = rootView;
        this.amountTv = amountTv;
        this.bgCheck = bgCheck;
        this.priceTv = priceTv;
        this.tagTv = tagTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTellerGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTellerGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root without attaching it. The root is added only
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_teller_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTellerGoodsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run amountTv, bgCheck, priceTv, tagTv. For example, if bgCheck is missing, id
        // still holds its value at the break and the message names bgCheck.
        missingId: {
            id = R.id.amountTv;
            TextView amountTv = ViewBindings.findChildViewById(rootView, id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.bgCheck;
            CheckBox bgCheck = ViewBindings.findChildViewById(rootView, id);
            if (bgCheck == null) {
                break missingId;
            }

            id = R.id.priceTv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.tagTv;
            TextView tagTv = ViewBindings.findChildViewById(rootView, id);
            if (tagTv == null) {
                break missingId;
            }

            // Reached only when all four children were found. The cast requires the root to be a
            // ConstraintLayout.
            return new ItemTellerGoodsBinding((ConstraintLayout) rootView, amountTv, bgCheck,
                    priceTv, tagTv);
        }
        // Reports the missing child by resource name rather than by raw int id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
