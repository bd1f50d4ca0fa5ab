package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeren.tk.common.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Holds the views of dialog_gift_list: a ConstraintLayout root, two page indicators, four text
 * views and a ViewPager2, all required.
 */
public final class DialogGiftListBinding implements c_2 {
    @o0_2
    public final ConstraintLayout rootLayout;

    @o0_2
    public final MagicIndicator giftPageIndicator;

    @o0_2
    public final MagicIndicator tabIndicator;

    @o0_2
    public final TextView amountTv;

    @o0_2
    public final TextView cashTv;

    @o0_2
    public final TextView giftMultipleTv;

    @o0_2
    public final TextView sendGiftTv;

    @o0_2
    public final ViewPager2 giftPager;

    public DialogGiftListBinding(
            @o0_2 ConstraintLayout rootLayout,
            @o0_2 MagicIndicator giftPageIndicator,
            @o0_2 MagicIndicator tabIndicator,
            @o0_2 TextView amountTv,
            @o0_2 TextView cashTv,
            @o0_2 TextView giftMultipleTv,
            @o0_2 TextView sendGiftTv,
            @o0_2 ViewPager2 giftPager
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
    @o0_2
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @o0_2
    public static DialogGiftListBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static DialogGiftListBinding inflate(
            @o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params. Attaching is done by addView and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_gift_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static DialogGiftListBinding bind(@o0_2 View rootView) {
        int id;
        missingId:
        {
            // Lookups stop at the first null result. id then names that view for the exception
            // thrown after the block.
            id = R.id.indicator_gift_page;
            MagicIndicator giftPageIndicator = (MagicIndicator) d_2.a(rootView, id);
            if (giftPageIndicator == null) {
                break missingId;
            }

            // Both indicators share the MagicIndicator type. The casts would not catch swapped ids
            // between indicator_gift_page and tab.
            id = R.id.tab;
            MagicIndicator tabIndicator = (MagicIndicator) d_2.a(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView amountTv = (TextView) d_2.a(rootView, id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.tv_cash;
            TextView cashTv = (TextView) d_2.a(rootView, id);
            if (cashTv == null) {
                break missingId;
            }

            id = R.id.tv_gift_multiple;
            TextView giftMultipleTv = (TextView) d_2.a(rootView, id);
            if (giftMultipleTv == null) {
                break missingId;
            }

            id = R.id.tv_send_gift;
            TextView sendGiftTv = (TextView) d_2.a(rootView, id);
            if (sendGiftTv == null) {
                break missingId;
            }

            // The view under vp_gift must be a ViewPager2, or the cast throws ClassCastException.
            id = R.id.vp_gift;
            ViewPager2 giftPager = (ViewPager2) d_2.a(rootView, id);
            if (giftPager == null) {
                break missingId;
            }

            // Argument order must match the constructor. The two indicators and the four text
            // views share types, so a swap among them still compiles.
            return new DialogGiftListBinding((ConstraintLayout) rootView, giftPageIndicator,
                    tabIndicator, amountTv, cashTv, giftMultipleTv, sendGiftTv, giftPager);
        }
        // Reached only through a break. getResourceName gives the full resource name of the view
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
