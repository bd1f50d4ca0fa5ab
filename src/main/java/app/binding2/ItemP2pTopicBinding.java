/*
 * Binds the item_p2p_topic layout, whose root is a ConstraintLayout, to its single TextView
 * tvContent, either by inflating the layout first or by binding an existing root through bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.im.R;

/**
 * A view binding class for the layout R.layout.item_p2p_topic.
 */
public final class ItemP2pTopicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    public ItemP2pTopicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemP2pTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemP2pTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params to the inflater; attaching happens below
        // and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_p2p_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemP2pTopicBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.tvContent;
            // The search covers views below rootView, not rootView itself, and the result is cast
            // to TextView, so another view class under this id throws ClassCastException.
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Returning inside the labeled block skips the throw below; the cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemP2pTopicBinding((ConstraintLayout) rootView, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
