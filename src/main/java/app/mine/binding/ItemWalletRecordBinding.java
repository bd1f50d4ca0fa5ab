/*
 * Binds one wallet record item layout: a ConstraintLayout root holding a Group, an arrow ImageView
 * and five TextViews. inflate parses the layout and passes the root to bind. bind resolves the
 * seven children in order and throws on the first missing one. The Group is a ConstraintLayout
 * helper, so changing its visibility changes the visibility of every view it references in the
 * layout together.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.mine.R;

/**
 * item 钱包记录
 */
public final class ItemWalletRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Setting visibility on this Group applies to all the views it references in the layout, not
     * just to itself.
     */
    @NonNull
    public final Group groupCash;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvCash;

    @NonNull
    public final TextView tvCashTitle;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvRecordTypeName;

    @NonNull
    public final TextView tvWalletBalance;

    /**
     * Stores the root and seven children as given. Five consecutive-ish TextView parameters share
     * a type, so their order must match the call in bind.
     */
    public ItemWalletRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupCash,
            @NonNull ImageView ivArrow, @NonNull TextView tvCash, @NonNull TextView tvCashTitle,
            @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTypeName,
            @NonNull TextView tvWalletBalance) {
        this.rootView = rootView;
        this.groupCash = groupCash;
        this.ivArrow = ivArrow;
        this.tvCash = tvCash;
        this.tvCashTitle = tvCashTitle;
        this.tvRecordTime = tvRecordTime;
        this.tvRecordTypeName = tvRecordTypeName;
        this.tvWalletBalance = tvWalletBalance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root that parent's layout
        // params. The addView below is the only attach step, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_wallet_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletRecordBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each of the seven lookups, so a break leaves it on the missing
        // view. If tv_record_time is absent, four lookups succeed, the fifth breaks, and
        // tv_record_type_name and tv_wallet_balance are never searched.
        missingId: {
            id = R.id.group_cash;
            // The lookup result is cast to Group by assignment, so a view with this id but of
            // another class throws ClassCastException instead of the missing-view error.
            Group groupCash = ViewBindings.findChildViewById(rootView, id);
            if (groupCash == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_cash;
            TextView tvCash = ViewBindings.findChildViewById(rootView, id);
            if (tvCash == null) {
                break missingId;
            }

            id = R.id.tv_cash_title;
            TextView tvCashTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCashTitle == null) {
                break missingId;
            }

            id = R.id.tv_record_time;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            id = R.id.tv_record_type_name;
            TextView tvRecordTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTypeName == null) {
                break missingId;
            }

            id = R.id.tv_wallet_balance;
            TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletBalance == null) {
                break missingId;
            }

            // Reached only after all seven children were found. The cast requires the layout root
            // to be a ConstraintLayout.
            return new ItemWalletRecordBinding((ConstraintLayout) rootView, groupCash, ivArrow,
                    tvCash, tvCashTitle, tvRecordTime, tvRecordTypeName, tvWalletBalance);
        }
        // getResourceName gives the package:type/entry form of the failing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
