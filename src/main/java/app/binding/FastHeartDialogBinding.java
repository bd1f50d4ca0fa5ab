/*
 * Binds the fast heart dialog layout: a LinearLayout root holding a text view kept as button and a
 * RecyclerView. inflate creates the tree and bind resolves both children in a fixed order. bind
 * produces a binding only when both are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class FastHeartDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final android.widget.TextView buttonText;

    @NonNull
    public final RecyclerView recyclerView;

    public FastHeartDialogBinding(
        @NonNull LinearLayout rootView,
        @NonNull android.widget.TextView buttonText,
        @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.buttonText = buttonText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastHeartDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FastHeartDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent supplies layout params only; attaching happens once, through addView, when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fast_heart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FastHeartDialogBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so the throw after the labelled block
        // names whichever view was missing first.
        int id = R.id.button;
        // Leaving this block by break skips the return and lands on the throw; for example, if
        // button is found but recyclerView is not, id is R.id.recyclerView when the message is
        // built.
        missingId: {
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FastHeartDialogBinding((LinearLayout) rootView, button, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
