/*
 * Binds one page layout of the gift panel: a ConstraintLayout root whose only required child is a
 * RecyclerView. Both inflate overloads funnel into bind, which checks for that child before
 * building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class GiftPageItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView giftList;

    public GiftPageItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView giftList) {
        this.rootView = rootView;
        this.giftList = giftList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftPageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftPageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The root is created with parent's layout params but left unattached; when attachToParent
        // is true the addView below attaches it, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_page_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftPageItemBinding bind(@NonNull View rootView) {
        // The lookup searches the views under rootView; if nothing has rv_gift, an NPE carrying
        // that resource name is thrown, and the root cast throws ClassCastException if the root is
        // not a ConstraintLayout.
        int id = R.id.rv_gift;
        RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
        if (giftList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new GiftPageItemBinding((ConstraintLayout) rootView, giftList);
    }
}
