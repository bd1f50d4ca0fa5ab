/*
 * Gives typed access to the no-reply message screen layout: inflate loads it and defers to bind.
 * bind resolves the SmartRefreshLayout, the contact RecyclerView, the BaseTitleBar and the tvEmpty
 * text view under the root. Lookup stops at the first id it does not find and throws a
 * NullPointerException naming it, so a returned instance holds all four views plus the root.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.home.R;

public final class MsgNoReplyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvContact;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView tvEmpty;

    public MsgNoReplyBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContact,
            @NonNull BaseTitleBar titleBar, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvContact = rvContact;
        this.titleBar = titleBar;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgNoReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgNoReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so the returned view is always this layout's
        // root, which bind then casts.
        View root = inflater.inflate(R.layout.activity_msg_no_reply, parent, false);
        // Callers passing attachToParent true must also pass a non-null parent, since it is used
        // directly here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgNoReplyBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, after a break, it holds the id that returned
        // null.
        int id;
        missingId: {
            id = R.id.refreshLayout;
            // A view found under refreshLayout's id that is not a SmartRefreshLayout fails at this
            // assignment with ClassCastException, not with the missing-view message.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvContact;
            RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
            if (rvContact == null) {
                break missingId;
            }

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // This is reached only when all four lookups succeed; the cast requires the root to be
            // a ConstraintLayout.
            return new MsgNoReplyBinding((ConstraintLayout) rootView, refreshLayout, rvContact,
                    titleBar, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
