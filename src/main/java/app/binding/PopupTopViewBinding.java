/*
 * Binds the popup_top_view layout, whose RecyclerView is also its root. inflate inflates it and
 * calls bind, which casts the root and stores that one view in both fields without any child
 * lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class PopupTopViewBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public PopupTopViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTopViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the RecyclerView itself, which bind casts
        // directly.
        View root = inflater.inflate(R.layout.popup_top_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTopViewBinding bind(@NonNull View rootView) {
        // Checks for null before the cast, so a null root fails with a message naming rootView.
        Objects.requireNonNull(rootView, "rootView");

        // The root view is itself the only bound view.
        RecyclerView recyclerView = (RecyclerView) rootView;

        // Both fields hold the same RecyclerView, so getRoot and recyclerView always return one
        // object.
        return new PopupTopViewBinding(recyclerView, recyclerView);
    }
}
