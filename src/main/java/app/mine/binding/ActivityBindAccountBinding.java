/*
 * Wraps the view tree of R.layout.activity_bind_acount in a holder with one final field per
 * required child. Both inflate overloads build the tree and pass it to bind, and any tree inflated
 * elsewhere can be passed to bind directly, so every path runs the same lookups. bind finds six
 * children by id, casts the root to LinearLayout and hands all seven views to the constructor. If
 * a child is absent, no instance is built and a NullPointerException names the id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.common.widget.itemview.ItemView;
import com.melmeren.tk.mine.R;

public final class ActivityBindAccountBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ItemView itemCancelAccount;

    @NonNull
    public final ItemView itemPhoneBind;

    @NonNull
    public final ItemView itemQQBind;

    @NonNull
    public final ItemView itemWeiBoBind;

    @NonNull
    public final ItemView itemWeiXinBind;

    @NonNull
    public final BaseTitleBar titleBar;

    /**
     * Stores the given views without checking them. Only bind ensures that each one was actually
     * found under the root.
     */
    public ActivityBindAccountBinding(@NonNull LinearLayout rootView,
            @NonNull ItemView itemCancelAccount, @NonNull ItemView itemPhoneBind,
            @NonNull ItemView itemQQBind, @NonNull ItemView itemWeiBoBind,
            @NonNull ItemView itemWeiXinBind, @NonNull BaseTitleBar titleBar) {
        this.rootView = rootView;
        this.itemCancelAccount = itemCancelAccount;
        this.itemPhoneBind = itemPhoneBind;
        this.itemQQBind = itemQQBind;
        this.itemWeiBoBind = itemWeiBoBind;
        this.itemWeiXinBind = itemWeiXinBind;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to create layout params from, and the new
        // root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params that fit it.
        // attachToRoot stays false, so the call returns the new root rather than the parent, and
        // attaching is done by hand. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_bind_acount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindAccountBinding bind(@NonNull View rootView) {
        // A missing child breaks out so that its id can be reported.
        int id;
        // Each step assigns id before its lookup, so after a break id holds the view that was not
        // found. Lookups run in this order, so if itemPhoneBind and titleBar are both absent, the
        // message names itemPhoneBind.
        missingId: {
            id = R.id.itemCancelAccount;
            ItemView itemCancelAccount = ViewBindings.findChildViewById(rootView, id);
            if (itemCancelAccount == null) {
                break missingId;
            }

            id = R.id.itemPhoneBind;
            ItemView itemPhoneBind = ViewBindings.findChildViewById(rootView, id);
            if (itemPhoneBind == null) {
                break missingId;
            }

            id = R.id.itemQQBind;
            ItemView itemQQBind = ViewBindings.findChildViewById(rootView, id);
            if (itemQQBind == null) {
                break missingId;
            }

            id = R.id.itemWeiBoBind;
            ItemView itemWeiBoBind = ViewBindings.findChildViewById(rootView, id);
            if (itemWeiBoBind == null) {
                break missingId;
            }

            id = R.id.itemWeiXinBind;
            ItemView itemWeiXinBind = ViewBindings.findChildViewById(rootView, id);
            if (itemWeiXinBind == null) {
                break missingId;
            }

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // This cast needs the layout's top view to be a LinearLayout. Any other root type
            // fails here with a ClassCastException, not with the missing-view message.
            return new ActivityBindAccountBinding((LinearLayout) rootView, itemCancelAccount,
                    itemPhoneBind, itemQQBind, itemWeiBoBind, itemWeiXinBind, titleBar);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
