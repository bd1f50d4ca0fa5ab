/*
 * Binds the fragment_filter layout, whose FrameLayout root contains a single RecyclerView with ID
 * rv_filter. inflate inflates the layout and passes the root to bind. bind performs one lookup and
 * throws if the view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentFilterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvFilter;

    public FragmentFilterBinding(@NonNull FrameLayout rootView,
                                 @NonNull RecyclerView rvFilter) {
        this.rootView = rootView;
        this.rvFilter = rvFilter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root, which bind
        // then casts to FrameLayout.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View rootView) {
        // With only one required child the check is a single if rather than a chain, and the
        // failure throws before the root is cast.
        int id = R.id.rv_filter;
        RecyclerView rvFilter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvFilter == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout; any other type of top element throws a
        // ClassCastException here.
        return new FragmentFilterBinding((FrameLayout) rootView, rvFilter);
    }
}
