package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Holds the views of dialog_gift_box_info: a ConstraintLayout root with a close button, a scroll
 * container, a list and two text views.
 */
public final class DialogGiftBoxInfoBinding implements c_2 {
    @o0_2
    public final ConstraintLayout rootLayout;

    @o0_2
    public final ImageView closeIv;

    @o0_2
    public final NestedScrollView contentLayout;

    @o0_2
    public final RecyclerView recyclerView;

    @o0_2
    public final TextView descTv;

    @o0_2
    public final TextView titleTv;

    public DialogGiftBoxInfoBinding(
            @o0_2 ConstraintLayout rootLayout,
            @o0_2 ImageView closeIv,
            @o0_2 NestedScrollView contentLayout,
            @o0_2 RecyclerView recyclerView,
            @o0_2 TextView descTv,
            @o0_2 TextView titleTv
    ) {
        this.rootLayout = rootLayout;
        this.closeIv = closeIv;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.descTv = descTv;
        this.titleTv = titleTv;
    }

    @Override
    @o0_2
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @o0_2
    public static DialogGiftBoxInfoBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static DialogGiftBoxInfoBinding inflate(
            @o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches the view. addView below does that, so a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_gift_box_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static DialogGiftBoxInfoBinding bind(@o0_2 View rootView) {
        int id;
        // Each step sets id before its lookup. If one yields null, the rest are skipped and the
        // last assigned id is the one reported.
        missingId:
        {
            id = R.id.iv_close;
            ImageView closeIv = (ImageView) d_2.a(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.layout_content;
            NestedScrollView contentLayout = (NestedScrollView) d_2.a(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The field is named recyclerView but the layout id is just rv. Renaming the id in the
            // layout must be mirrored here.
            id = R.id.rv;
            RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descTv = (TextView) d_2.a(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleTv = (TextView) d_2.a(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogGiftBoxInfoBinding((ConstraintLayout) rootView, closeIv, contentLayout,
                    recyclerView, descTv, titleTv);
        }
        // Only reachable via break, so id always refers to a lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
