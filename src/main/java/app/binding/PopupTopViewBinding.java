package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import h4.c_2;
import k0.o0_2;
import k0.q0_2;

import java.util.Objects;

/**
 * Binding for popup_top_view, whose root is a RecyclerView. rootView and recyclerView always refer
 * to the same instance.
 */
public final class PopupTopViewBinding implements c_2 {
    @o0_2
    public final RecyclerView rootView;

    @o0_2
    public final RecyclerView recyclerView;

    public PopupTopViewBinding(@o0_2 RecyclerView rootView, @o0_2 RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @o0_2
    public RecyclerView getRoot() {
        return rootView;
    }

    @o0_2
    public static PopupTopViewBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static PopupTopViewBinding inflate(@o0_2 LayoutInflater inflater,
                                              @q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_top_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static PopupTopViewBinding bind(@o0_2 View rootView) {
        // Fails with NullPointerException and the message "rootView" on null input, before the
        // cast.
        Objects.requireNonNull(rootView, "rootView");

        // The root view is itself the only bound view.
        RecyclerView recyclerView = (RecyclerView) rootView;

        // No ID lookup is needed, so this binding can only fail on a null or non-RecyclerView
        // root.
        return new PopupTopViewBinding(recyclerView, recyclerView);
    }
}
