/*
 * Binds the message and permission settings layout: a ConstraintLayout root with ten required
 * children, namely a LinearLayout, four ItemView rows, a SwitchButton, a BaseTitleBar and three
 * TextViews. inflate parses the layout and passes the root to bind. bind resolves the children in
 * field order and either returns a binding holding all ten or throws for the first absent one.
 * Callers read the public final fields directly, and nothing is looked up again after bind
 * returns.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.common.widget.itemview.ItemView;
import com.melmeren.tk.mine.R;

/**
 * 消息与和权限设置
 */
public final class ActivityMsgPermissionSetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout clVideoCall;

    @NonNull
    public final ItemView itemFloatWindow;

    @NonNull
    public final ItemView itemNotification;

    @NonNull
    public final ItemView itemTopWindow;

    @NonNull
    public final ItemView itemWhiteList;

    @NonNull
    public final SwitchButton sbLoveConnect;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView tvLoveConnectDesc;

    @NonNull
    public final TextView tvLoveConnectTitle;

    /**
     * Takes the root plus the ten children in the same order bind passes them. Several
     * neighbouring parameters share a type (four ItemView, three TextView), so swapped arguments
     * would still compile.
     */
    public ActivityMsgPermissionSetBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout clVideoCall, @NonNull ItemView itemFloatWindow,
            @NonNull ItemView itemNotification, @NonNull ItemView itemTopWindow,
            @NonNull ItemView itemWhiteList, @NonNull SwitchButton sbLoveConnect,
            @NonNull BaseTitleBar titleBar, @NonNull TextView tvHelp,
            @NonNull TextView tvLoveConnectDesc, @NonNull TextView tvLoveConnectTitle) {
        this.rootView = rootView;
        this.clVideoCall = clVideoCall;
        this.itemFloatWindow = itemFloatWindow;
        this.itemNotification = itemNotification;
        this.itemTopWindow = itemTopWindow;
        this.itemWhiteList = itemWhiteList;
        this.sbLoveConnect = sbLoveConnect;
        this.titleBar = titleBar;
        this.tvHelp = tvHelp;
        this.tvLoveConnectDesc = tvLoveConnectDesc;
        this.tvLoveConnectTitle = tvLoveConnectTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMsgPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMsgPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build the root's layout params here. The separate addView does
        // the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_msg_permission_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMsgPermissionSetBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before every lookup, so the break leaves it on the first missing view.
        // If only tv_help is absent, the first seven lookups succeed, the eighth breaks, and the
        // error names tv_help. If several are absent, only the earliest in this order is reported.
        missingId: {
            id = R.id.cl_video_call;
            // The generic lookup result is cast to the declared local type, so a view with this id
            // but of another class fails with ClassCastException rather than the missing-view
            // error.
            LinearLayout clVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (clVideoCall == null) {
                break missingId;
            }

            id = R.id.item_float_window;
            ItemView itemFloatWindow = ViewBindings.findChildViewById(rootView, id);
            if (itemFloatWindow == null) {
                break missingId;
            }

            id = R.id.item_notification;
            ItemView itemNotification = ViewBindings.findChildViewById(rootView, id);
            if (itemNotification == null) {
                break missingId;
            }

            id = R.id.item_top_window;
            ItemView itemTopWindow = ViewBindings.findChildViewById(rootView, id);
            if (itemTopWindow == null) {
                break missingId;
            }

            id = R.id.item_white_list;
            ItemView itemWhiteList = ViewBindings.findChildViewById(rootView, id);
            if (itemWhiteList == null) {
                break missingId;
            }

            id = R.id.sb_love_connect;
            SwitchButton sbLoveConnect = ViewBindings.findChildViewById(rootView, id);
            if (sbLoveConnect == null) {
                break missingId;
            }

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_help;
            TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.tv_love_connect_desc;
            TextView tvLoveConnectDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveConnectDesc == null) {
                break missingId;
            }

            id = R.id.tv_love_connect_title;
            TextView tvLoveConnectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLoveConnectTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null. The cast requires the layout
            // root to be a ConstraintLayout.
            return new ActivityMsgPermissionSetBinding((ConstraintLayout) rootView, clVideoCall,
                    itemFloatWindow, itemNotification, itemTopWindow, itemWhiteList, sbLoveConnect,
                    titleBar, tvHelp, tvLoveConnectDesc, tvLoveConnectTitle);
        }
        // The resource name of the failing id is added to the message so the missing view can be
        // identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
