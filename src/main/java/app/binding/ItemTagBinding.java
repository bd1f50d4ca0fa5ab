package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import h4.c_2;
import k0.o0_2;
import k0.q0_2;

import java.util.Objects;

/**
 * Binding for item_tag, whose root is a TextView. rootView and tagView are the same instance.
 */
public final class ItemTagBinding implements c_2 {
    @o0_2
    public final TextView rootView;

    @o0_2
    public final TextView tagView;

    public ItemTagBinding(@o0_2 TextView rootView, @o0_2 TextView tagView) {
        this.rootView = rootView;
        this.tagView = tagView;
    }

    @Override
    @o0_2
    public TextView getRoot() {
        return rootView;
    }

    @o0_2
    public static ItemTagBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static ItemTagBinding inflate(@o0_2 LayoutInflater inflater,
                                         @q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static ItemTagBinding bind(@o0_2 View rootView) {
        // A null view fails here with the message "rootView" instead of at the cast.
        Objects.requireNonNull(rootView, "rootView");

        // The root view is itself the only bound view.
        TextView tagView = (TextView) rootView;

        // Reached only when the root is a TextView. Any other root type throws ClassCastException
        // at the cast.
        return new ItemTagBinding(tagView, tagView);
    }
}
