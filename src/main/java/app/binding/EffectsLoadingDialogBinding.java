/*
 * Wraps the loading dialog layout, whose root is itself a single TextView, so no child lookups are
 * needed. inflate builds the view tree and hands it to bind, which only null-checks and casts the
 * root; bind can also wrap a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.common.R;

import java.util.Objects;

public final class EffectsLoadingDialogBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    public EffectsLoadingDialogBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EffectsLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EffectsLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent only supplies layout params for the root; attaching happens through the addView
        // below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_effects_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EffectsLoadingDialogBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other type fails this cast with ClassCastException.
        return new EffectsLoadingDialogBinding((TextView) rootView);
    }
}
