package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Views of item_share: a LinearLayout root with one required itemTv.
 */
public final class ItemShareBinding implements c_2 {
    @o0_2
    public final LinearLayout rootView;

    @o0_2
    public final TextView itemTv;

    public ItemShareBinding(@o0_2 LinearLayout rootView, @o0_2 TextView itemTv) {
        this.rootView = rootView;
        this.itemTv = itemTv;
    }

    @Override
    @o0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @o0_2
    public static ItemShareBinding inflate(@o0_2 LayoutInflater inflater) {
        // Calls the three-argument form with no parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @o0_2
    public static ItemShareBinding inflate(@o0_2 LayoutInflater inflater,
                                           @q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static ItemShareBinding bind(@o0_2 View rootView) {
        int id = R.id.itemTv;
        TextView itemTv = (TextView) d_2.a(rootView, id);
        // A missing itemTv raises NullPointerException with its resource name rather than
        // returning a binding with a null field.
        if (itemTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemShareBinding((LinearLayout) rootView, itemTv);
    }
}
