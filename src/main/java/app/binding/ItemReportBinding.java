package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import java.util.Objects;

import h4.c_2;
import k0.o0_2;
import k0.q0_2;

/**
 * The item_report layout is a single TextView. rootView and textView always refer to the same
 * object.
 */
public final class ItemReportBinding implements c_2 {
    @o0_2
    public final TextView rootView;

    @o0_2
    public final TextView textView;

    public ItemReportBinding(@o0_2 TextView rootView, @o0_2 TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @o0_2
    public TextView getRoot() {
        return rootView;
    }

    @o0_2
    public static ItemReportBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static ItemReportBinding inflate(
            @o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // Attaching is done only by addView below. attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static ItemReportBinding bind(@o0_2 View rootView) {
        // A null view fails here with the message "rootView". A root that is not a TextView fails
        // at the cast below.
        Objects.requireNonNull(rootView, "rootView");
        TextView textView = (TextView) rootView;

        return new ItemReportBinding((TextView) rootView, textView);
    }
}
