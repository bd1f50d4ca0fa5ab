/*
 * Holds typed references to the views of the dialog_gift_box_info layout: a close image, a
 * scrolling content area, a list and two text views, all under a ConstraintLayout root. The
 * inflate overloads build the view tree and hand its root to bind. bind looks up each required
 * child by id and either returns a binding with every field set or throws. The fields are final
 * and filled once in the constructor, so a binding stays tied to the view tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogGiftBoxInfoBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final NestedScrollView contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final TextView titleTv;

    public DialogGiftBoxInfoBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView closeIv,
            @NonNull NestedScrollView contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView descTv,
            @NonNull TextView titleTv
    ) {
        this.rootLayout = rootLayout;
        this.closeIv = closeIv;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.descTv = descTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogGiftBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftBoxInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with false lets the inflater build the root's layout params for that
        // parent without adding it. The add is done separately so that bind always receives the
        // layout root rather than the parent. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_gift_box_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftBoxInfoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left with break as soon as one lookup returns null. id still holds
        // that lookup's id, so the error names the first missing view in the order checked here;
        // with both iv_close and tv_title absent, only iv_close is reported.
        missingId:
        {
            id = R.id.iv_close;
            ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.layout_content;
            NestedScrollView contentLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Only reached when all five lookups succeed; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new DialogGiftBoxInfoBinding((ConstraintLayout) rootView, closeIv, contentLayout,
                    recyclerView, descTv, titleTv);
        }
        // Turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
