/*
 * Binds the item_share layout, whose LinearLayout root holds one TextView with ID itemTv. inflate
 * inflates the layout and passes the root to bind. bind resolves that single child and throws if
 * it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemShareBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView itemTv;

    public ItemShareBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTv) {
        this.rootView = rootView;
        this.itemTv = itemTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the item root and not the parent;
        // attaching, when asked for, is done by hand.
        View root = inflater.inflate(R.layout.item_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareBinding bind(@NonNull View rootView) {
        // Only one lookup is needed, so failure is checked directly and the exception names
        // itemTv.
        int id = R.id.itemTv;
        TextView itemTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (itemTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Cast last, after the child check, so a missing view is reported before any type mismatch
        // on the root.
        return new ItemShareBinding((LinearLayout) rootView, itemTv);
    }
}
