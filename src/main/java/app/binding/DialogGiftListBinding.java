/*
 * Wraps the dialog_gift_list layout, exposing two MagicIndicator views, four text views and a
 * ViewPager2 beneath a ConstraintLayout root. Callers get an instance through inflate, which
 * creates the views and delegates to bind, or they call bind directly on a view tree built
 * elsewhere. bind resolves seven children by id in a fixed order and never builds a partial
 * binding: any absent child ends in a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeren.tk.common.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogGiftListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found by indicator_gift_page; the second MagicIndicator, tabIndicator, is found by the id
     * tab, so the two are told apart only by id.
     */
    @NonNull
    public final MagicIndicator giftPageIndicator;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final TextView amountTv;

    @NonNull
    public final TextView cashTv;

    @NonNull
    public final TextView giftMultipleTv;

    @NonNull
    public final TextView sendGiftTv;

    @NonNull
    public final ViewPager2 giftPager;

    public DialogGiftListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MagicIndicator giftPageIndicator,
            @NonNull MagicIndicator tabIndicator,
            @NonNull TextView amountTv,
            @NonNull TextView cashTv,
            @NonNull TextView giftMultipleTv,
            @NonNull TextView sendGiftTv,
            @NonNull ViewPager2 giftPager
    ) {
        this.rootLayout = rootLayout;
        this.giftPageIndicator = giftPageIndicator;
        this.tabIndicator = tabIndicator;
        this.amountTv = amountTv;
        this.cashTv = cashTv;
        this.giftMultipleTv = giftMultipleTv;
        this.sendGiftTv = sendGiftTv;
        this.giftPager = giftPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is applied by hand below, so the value returned here is always the
        // layout's own root, which bind needs; the parent only supplies layout params. Passing
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_gift_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftListBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before the lookup, so breaking out leaves id pointing at the
        // view that was not found. With seven checks, the first absent one in this order is the
        // one reported.
        missingId:
        {
            id = R.id.indicator_gift_page;
            MagicIndicator giftPageIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (giftPageIndicator == null) {
                break missingId;
            }

            id = R.id.tab;
            MagicIndicator tabIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView amountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.tv_cash;
            TextView cashTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cashTv == null) {
                break missingId;
            }

            id = R.id.tv_gift_multiple;
            TextView giftMultipleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (giftMultipleTv == null) {
                break missingId;
            }

            id = R.id.tv_send_gift;
            TextView sendGiftTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendGiftTv == null) {
                break missingId;
            }

            // Checked last: if only vp_gift is missing, the six earlier lookups have already run
            // and their results are discarded when the exception is thrown.
            id = R.id.vp_gift;
            ViewPager2 giftPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (giftPager == null) {
                break missingId;
            }

            // Casts rootView to ConstraintLayout; a layout whose root is another type throws
            // ClassCastException here even though all children were found.
            return new DialogGiftListBinding((ConstraintLayout) rootView, giftPageIndicator,
                    tabIndicator, amountTv, cashTv, giftMultipleTv, sendGiftTv, giftPager);
        }
        // Reached only through a break; getResourceName converts the int id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
