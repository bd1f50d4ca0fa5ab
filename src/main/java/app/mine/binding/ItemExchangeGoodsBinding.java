/*
 * Ties the item_exchange_goods layout to typed references for its RelativeLayout root and five
 * required children, among them a CheckBox and a CheckedTextView. Both inflate overloads send the
 * inflated root into bind. bind resolves the children in a fixed order and throws naming the first
 * absent id. Otherwise it hands them to the constructor, where each final field is set once.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.mine.R;

public final class ItemExchangeGoodsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CheckBox bgCheck;

    @NonNull
    public final TextView couponAmountTv;

    @NonNull
    public final TextView diamondAmountTv;

    @NonNull
    public final CheckedTextView goldTv;

    @NonNull
    public final TextView tagTv;

    /**
     * Takes the views as given without checks; bind is the route that guarantees each is present
     * and of its declared type.
     */
    public ItemExchangeGoodsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox bgCheck,
            @NonNull TextView couponAmountTv, @NonNull TextView diamondAmountTv,
            @NonNull CheckedTextView goldTv, @NonNull TextView tagTv) {
        this.rootView = rootView;
        this.bgCheck = bgCheck;
        this.couponAmountTv = couponAmountTv;
        this.diamondAmountTv = diamondAmountTv;
        this.goldTv = goldTv;
        this.tagTv = tagTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent with attachToParent false, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the inflater returns the layout root that bind
        // needs and not the parent.
        View root = inflater.inflate(R.layout.item_exchange_goods, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException, so attachToParent true requires a
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExchangeGoodsBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing id is reported.
        int id;
        // Order matters for the message: with couponAmountTv and tagTv both absent, the exception
        // names couponAmountTv.
        missingId: {
            id = R.id.bgCheck;
            CheckBox bgCheck = ViewBindings.findChildViewById(rootView, id);
            if (bgCheck == null) {
                break missingId;
            }

            id = R.id.couponAmountTv;
            TextView couponAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (couponAmountTv == null) {
                break missingId;
            }

            id = R.id.diamondAmountTv;
            TextView diamondAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (diamondAmountTv == null) {
                break missingId;
            }

            id = R.id.goldTv;
            CheckedTextView goldTv = ViewBindings.findChildViewById(rootView, id);
            if (goldTv == null) {
                break missingId;
            }

            id = R.id.tagTv;
            TextView tagTv = ViewBindings.findChildViewById(rootView, id);
            if (tagTv == null) {
                break missingId;
            }

            return new ItemExchangeGoodsBinding((RelativeLayout) rootView, bgCheck, couponAmountTv,
                    diamondAmountTv, goldTv, tagTv);
        }
        // Turns the numeric id that failed into its package:type/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
