/*
 * Gives typed access to the item_home_sign37 row: two images and two text views under a
 * ConstraintLayout root. inflate creates the row and passes its root to bind, which looks up
 * iv_icon, iv_is_sign, tv_day and tv_desc in that order. It throws a NullPointerException naming
 * the first id it cannot find. It shares the iv_icon and tv_day ids with ItemHomeSignBinding, but
 * it reads iv_is_sign and tv_desc where that class reads tv_num.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class ItemHomeSign37Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.iv_icon.
     */
    @NonNull
    public final ImageView iconView;

    /**
     * Bound from R.id.iv_is_sign, so it is the only image lookup that differs from
     * ItemHomeSignBinding.
     */
    @NonNull
    public final ImageView signView;

    /**
     * Bound from R.id.tv_day; bind checks it before tv_desc, so it is reported first when both are
     * missing.
     */
    @NonNull
    public final TextView dayTextView;

    @NonNull
    public final TextView descTextView;

    public ItemHomeSign37Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView, @NonNull ImageView signView,
            @NonNull TextView dayTextView, @NonNull TextView descTextView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.signView = signView;
        this.dayTextView = dayTextView;
        this.descTextView = descTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeSign37Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSign37Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is left false in the inflate call so that the flag alone decides the
        // addView call; true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_home_sign37, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSign37Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure reports which one is missing.
        int id;
        // The first lookup that returns null breaks out; for a row that lacks only tv_desc, the
        // three earlier lookups succeed and the message names tv_desc.
        missingId: {
            id = R.id.iv_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.iv_is_sign;
            ImageView signView = ViewBindings.findChildViewById(rootView, id);
            if (signView == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayTextView == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descTextView = ViewBindings.findChildViewById(rootView, id);
            if (descTextView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException
            // after all four lookups succeed.
            return new ItemHomeSign37Binding((ConstraintLayout) rootView, iconView, signView,
                    dayTextView, descTextView);
        }
        // id keeps the value of the failed lookup because each step assigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
