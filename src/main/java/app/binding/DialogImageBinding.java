/*
 * Gives typed access to three views of the dialog_image layout under a ConstraintLayout root: the
 * iv_close ImageView, the tv_heartbeat MaterialButton and the tv_pager_indicator TextView. inflate
 * builds the view tree and hands the root to bind. bind resolves the three children in order and
 * either returns a binding with every field filled or throws, naming the first ID it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as MaterialButton, so the view under tv_heartbeat must be that class or the cast in
     * bind throws a ClassCastException.
     */
    @NonNull
    public final MaterialButton tvHeartbeat;

    @NonNull
    public final TextView tvPagerIndicator;

    public DialogImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
                              @NonNull MaterialButton tvHeartbeat, @NonNull TextView tvPagerIndicator) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvHeartbeat = tvHeartbeat;
        this.tvPagerIndicator = tvPagerIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means no parent layout params are applied and the parent is
        // never touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the return value as the dialog's own root, which bind
        // expects to cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImageBinding bind(@NonNull View rootView) {
        // Lookups run in field order and id tracks the latest one tried; for example, if iv_close
        // is found but tv_heartbeat is not, the exception names tv_heartbeat and
        // tv_pager_indicator is never searched.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.tv_heartbeat;
            MaterialButton tvHeartbeat = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (tvHeartbeat != null) {
                id = R.id.tv_pager_indicator;
                TextView tvPagerIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvPagerIndicator != null) {
                    return new DialogImageBinding((ConstraintLayout) rootView, ivClose, tvHeartbeat,
                            tvPagerIndicator);
                }
            }
        }
        // Only the not-found path reaches this point, because every successful path returns from
        // inside the nested checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
