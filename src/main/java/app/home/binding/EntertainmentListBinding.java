/*
 * Binds the fragment_entertainment_list layout, whose root is itself a RefreshEmptyRecyclerView,
 * so there are no children to look up. bind only checks the root and casts it, and rootView and
 * refreshView end up holding the same object.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.common.view.RefreshEmptyRecyclerView;
import com.melmeren.tk.home.R;

import java.util.Objects;

public final class EntertainmentListBinding implements ViewBinding {
    @NonNull
    public final RefreshEmptyRecyclerView rootView;

    @NonNull
    public final RefreshEmptyRecyclerView refreshView;

    public EntertainmentListBinding(@NonNull RefreshEmptyRecyclerView rootView,
            @NonNull RefreshEmptyRecyclerView refreshView) {
        this.rootView = rootView;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public RefreshEmptyRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static EntertainmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntertainmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_entertainment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntertainmentListBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException with the message "rootView" before any cast is
        // tried.
        Objects.requireNonNull(rootView, "rootView");
        // The cast is the only check on the layout: a root of another view type throws
        // ClassCastException, and this class has no missing-id path.
        RefreshEmptyRecyclerView refreshView = (RefreshEmptyRecyclerView) rootView;

        return new EntertainmentListBinding((RefreshEmptyRecyclerView) rootView, refreshView);
    }
}
