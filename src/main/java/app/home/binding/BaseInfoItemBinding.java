/*
 * Wraps the base info item layout: inflate loads it and hands the root to bind, which looks up the
 * key and value text views and builds an instance holding them with the root. bind stops at the
 * first view it cannot find and throws a NullPointerException naming that view's resource id, so a
 * returned instance has every field set.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class BaseInfoItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvKey;

    @NonNull
    public final TextView tvValue;

    public BaseInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvKey,
            @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvKey = tvKey;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here and done by hand below, so the parent only supplies
        // layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_layout_base_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseInfoItemBinding bind(@NonNull View rootView) {
        // id keeps the last id looked up, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_key;
            TextView tvKey = ViewBindings.findChildViewById(rootView, id);
            if (tvKey == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails with ClassCastException.
            return new BaseInfoItemBinding((ConstraintLayout) rootView, tvKey, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
