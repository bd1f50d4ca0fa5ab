/*
 * Binds the item_report layout, whose root is itself a TextView with no children to look up. bind
 * casts the given view once and stores it in both fields, so rootView and textView are the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemReportBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView;

    public ItemReportBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView, and a
        // non-TextView root throws ClassCastException on the next line. There is no id lookup, so
        // no missing-view error can occur.
        Objects.requireNonNull(rootView, "rootView");
        TextView textView = (TextView) rootView;

        return new ItemReportBinding((TextView) rootView, textView);
    }
}
