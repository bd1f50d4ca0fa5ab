/*
 * Binds the activity_exchange layout. Inflate reads R.layout.activity_exchange and passes the root
 * to bind, which looks up five child views by id and only then builds the binding, so every field
 * is set and the root must be a RelativeLayout. A missing view stops binding with a
 * NullPointerException naming its id, and no instance is returned.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityExchangeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView balanceTv;

    @NonNull
    public final TextView exchangeTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * BaseTitleBar is a custom widget from the common package; as the last of the five lookups it
     * is checked only after the other four are found.
     */
    @NonNull
    public final BaseTitleBar titleBar;

    public ActivityExchangeBinding(@NonNull RelativeLayout rootView, @NonNull TextView balanceTv,
            @NonNull TextView exchangeTv, @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView scrollView, @NonNull BaseTitleBar titleBar) {
        this.rootView = rootView;
        this.balanceTv = balanceTv;
        this.exchangeTv = exchangeTv;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root, which bind
        // needs for its RelativeLayout cast; attaching comes afterwards, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExchangeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order balanceTv, exchangeTv, recyclerView, scrollView, titleBar; if
        // both exchangeTv and titleBar were absent, id would hold R.id.exchangeTv and only that
        // name would reach the message.
        missingId: {
            id = R.id.balanceTv;
            TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
            if (balanceTv == null) {
                break missingId;
            }

            id = R.id.exchangeTv;
            TextView exchangeTv = ViewBindings.findChildViewById(rootView, id);
            if (exchangeTv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The RelativeLayout cast throws ClassCastException if the root is another class, even
            // when all five children exist.
            return new ActivityExchangeBinding((RelativeLayout) rootView, balanceTv, exchangeTv,
                    recyclerView, scrollView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
