package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Views of popup_bottom_list_view. bind constructs one only after every child lookup has returned
 * non-null.
 */
public final class PopupBottomListBinding implements c_2 {
    @o0_2
    public final LinearLayout rootView;

    @o0_2
    public final View line;

    @o0_2
    public final View line2;

    @o0_2
    public final RecyclerView rvTopUp;

    @o0_2
    public final TextView tvCancel;

    public PopupBottomListBinding(@o0_2 LinearLayout rootView, @o0_2 View line, @o0_2 View line2,
                                  @o0_2 RecyclerView rvTopUp, @o0_2 TextView tvCancel) {
        this.rootView = rootView;
        this.line = line;
        this.line2 = line2;
        this.rvTopUp = rvTopUp;
        this.tvCancel = tvCancel;
    }

    @Override
    @o0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @o0_2
    public static PopupBottomListBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static PopupBottomListBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false returns the new root, not the parent. The parent is
        // used only for layout params.
        View root = inflater.inflate(R.layout.popup_bottom_list_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static PopupBottomListBinding bind(@o0_2 View rootView) {
        // id is updated before each lookup, so on failure it still holds the first missing view's
        // ID for the message.
        int id = R.id.line;
        View line = d_2.a(rootView, id);
        if (line != null) {
            id = R.id.line2;
            View line2 = d_2.a(rootView, id);
            if (line2 != null) {
                id = R.id.rv_top_up;
                RecyclerView rvTopUp = (RecyclerView) d_2.a(rootView, id);
                if (rvTopUp != null) {
                    id = R.id.tv_cancel;
                    TextView tvCancel = (TextView) d_2.a(rootView, id);
                    if (tvCancel != null) {
                        return new PopupBottomListBinding((LinearLayout) rootView, line, line2, rvTopUp,
                                tvCancel);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
