package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Views of dialog_image. tvHeartbeat is typed MaterialButton, so the layout must declare that type
 * or the cast in bind fails.
 */
public final class DialogImageBinding implements c_2 {
    @o0_2
    public final ConstraintLayout rootView;

    @o0_2
    public final ImageView ivClose;

    @o0_2
    public final MaterialButton tvHeartbeat;

    @o0_2
    public final TextView tvPagerIndicator;

    public DialogImageBinding(@o0_2 ConstraintLayout rootView, @o0_2 ImageView ivClose,
                              @o0_2 MaterialButton tvHeartbeat, @o0_2 TextView tvPagerIndicator) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvHeartbeat = tvHeartbeat;
        this.tvPagerIndicator = tvPagerIndicator;
    }

    @Override
    @o0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @o0_2
    public static DialogImageBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static DialogImageBinding inflate(@o0_2 LayoutInflater inflater,
                                             @q0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the dialog root. Attaching afterwards keeps
        // that return value when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static DialogImageBinding bind(@o0_2 View rootView) {
        // Lookups run in field order. The first null stops the chain, and id then names that view
        // in the exception.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) d_2.a(rootView, id);
        if (ivClose != null) {
            id = R.id.tv_heartbeat;
            MaterialButton tvHeartbeat = (MaterialButton) d_2.a(rootView, id);
            if (tvHeartbeat != null) {
                id = R.id.tv_pager_indicator;
                TextView tvPagerIndicator = (TextView) d_2.a(rootView, id);
                if (tvPagerIndicator != null) {
                    // The root cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return new DialogImageBinding((ConstraintLayout) rootView, ivClose, tvHeartbeat,
                            tvPagerIndicator);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
