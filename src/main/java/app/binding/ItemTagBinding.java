/*
 * Binds the item_tag layout, whose single TextView is also its root. bind therefore does no child
 * lookups; it casts the root and stores it in both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class ItemTagBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView tagView;

    public ItemTagBinding(@NonNull TextView rootView, @NonNull TextView tagView) {
        this.rootView = rootView;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated view is passed to bind whether or not it was attached, and attaching needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagBinding bind(@NonNull View rootView) {
        // requireNonNull fails early with a NullPointerException whose message is "rootView",
        // before the cast is reached.
        Objects.requireNonNull(rootView, "rootView");

        // The root view is itself the only bound view.
        TextView tagView = (TextView) rootView;

        // rootView and tagView hold the same object, so a change made through either field affects
        // the one view.
        return new ItemTagBinding(tagView, tagView);
    }
}
