/*
 * Gives typed access to the item_home_sign row: an icon and two text views under a
 * ConstraintLayout root. inflate creates the row and passes its root to bind, which looks up
 * iv_icon, tv_day and tv_num in that order. A miss throws a NullPointerException naming the first
 * absent id. The row uses the same iv_icon and tv_day ids as ItemHomeSign37Binding but adds
 * tv_num.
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

public final class ItemHomeSignBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    /**
     * Bound from R.id.tv_day, the same id that ItemHomeSign37Binding uses for its day label.
     */
    @NonNull
    public final TextView dayTextView;

    /**
     * Bound from R.id.tv_num; this row has no iv_is_sign or tv_desc view.
     */
    @NonNull
    public final TextView numTextView;

    public ItemHomeSignBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView, @NonNull TextView dayTextView,
            @NonNull TextView numTextView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.dayTextView = dayTextView;
        this.numTextView = numTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attaching happens only through the flag below;
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_home_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeSignBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure reports which one is missing.
        int id;
        // Lookups run icon, day, then num; if tv_day and tv_num are both absent, the message names
        // tv_day.
        missingId: {
            id = R.id.iv_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayTextView == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView numTextView = ViewBindings.findChildViewById(rootView, id);
            if (numTextView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // three lookups have succeeded.
            return new ItemHomeSignBinding((ConstraintLayout) rootView, iconView, dayTextView,
                    numTextView);
        }
        // The name comes from the id of the lookup that broke out, so the message points to the
        // exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
