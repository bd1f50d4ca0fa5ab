/*
 * Wraps the views of the activity_permission_set layout so callers reach them as typed, non-null
 * fields instead of repeated id lookups. Both inflate methods build the view tree from that layout
 * and hand its root to bind. bind finds every required child by id and then either returns a
 * complete binding or throws, naming the first id it could not find. A binding keeps no state
 * beyond the references fixed at construction. A caller may skip inflation and call bind on an
 * existing tree, as long as that tree was built from the same layout.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.common.widget.itemview.ItemView;
import com.melmeren.tk.mine.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 权限设置
 */
public final class PermissionSetBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts whatever view it is given to ConstraintLayout, so a root of
     * another class fails with a ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAudioCall;

    @NonNull
    public final ConstraintLayout clVideoCall;

    @NonNull
    public final ItemView itemAudioCallPrice;

    @NonNull
    public final ItemView itemMsgChargePrice;

    @NonNull
    public final ItemView itemVideoCallPrice;

    /**
     * Both switches are cast to the SwitchButton widget class, so the layout must declare that
     * class at these ids or bind fails on the cast.
     */
    @NonNull
    public final SwitchButton sbAudioCall;

    @NonNull
    public final SwitchButton sbVideoCall;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView tvChargeHintContent;

    @NonNull
    public final TextView tvChargeHintTitle;

    /**
     * Stores each argument unchanged and checks nothing itself. The non-null guarantee of the
     * fields comes from bind, which only reaches this constructor once every lookup has succeeded.
     */
    public PermissionSetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAudioCall,
            @NonNull ConstraintLayout clVideoCall, @NonNull ItemView itemAudioCallPrice,
            @NonNull ItemView itemMsgChargePrice, @NonNull ItemView itemVideoCallPrice,
            @NonNull SwitchButton sbAudioCall, @NonNull SwitchButton sbVideoCall,
            @NonNull BaseTitleBar titleBar, @NonNull TextView tvChargeHintContent,
            @NonNull TextView tvChargeHintTitle) {
        this.rootView = rootView;
        this.clAudioCall = clAudioCall;
        this.clVideoCall = clVideoCall;
        this.itemAudioCallPrice = itemAudioCallPrice;
        this.itemMsgChargePrice = itemMsgChargePrice;
        this.itemVideoCallPrice = itemVideoCallPrice;
        this.sbAudioCall = sbAudioCall;
        this.sbVideoCall = sbVideoCall;
        this.titleBar = titleBar;
        this.tvChargeHintContent = tvChargeHintContent;
        this.tvChargeHintTitle = tvChargeHintTitle;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
     * layout-specific methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree. With no parent, LayoutInflater does not turn the root element's
     * layout_ attributes into LayoutParams, so the root has none until it is added somewhere.
     */
    @NonNull
    public static PermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so that the root gets LayoutParams suited to that
     * parent. Attaching is always declined there and done below with addView instead. When
     * attachToParent is true, the parent must be non-null.
     */
    @NonNull
    public static PermissionSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_permission_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup happens after the optional addView, so if bind throws, the root has already been
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static PermissionSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in the order written, so when several views are absent the message names
        // only the earliest one. For example, with cl_audio_call present and cl_video_call absent,
        // id is left at R.id.cl_video_call and the lookups after it never run.
        missingId: {
            id = R.id.cl_audio_call;
            ConstraintLayout clAudioCall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clAudioCall == null) {
                break missingId;
            }

            id = R.id.cl_video_call;
            ConstraintLayout clVideoCall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clVideoCall == null) {
                break missingId;
            }

            id = R.id.item_audio_call_price;
            ItemView itemAudioCallPrice = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemAudioCallPrice == null) {
                break missingId;
            }

            id = R.id.item_msg_charge_price;
            ItemView itemMsgChargePrice = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemMsgChargePrice == null) {
                break missingId;
            }

            id = R.id.item_video_call_price;
            ItemView itemVideoCallPrice = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemVideoCallPrice == null) {
                break missingId;
            }

            id = R.id.sb_audio_call;
            SwitchButton sbAudioCall = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (sbAudioCall == null) {
                break missingId;
            }

            id = R.id.sb_video_call;
            SwitchButton sbVideoCall = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (sbVideoCall == null) {
                break missingId;
            }

            id = R.id.titleBar;
            BaseTitleBar titleBar = (BaseTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_charge_hint_content;
            TextView tvChargeHintContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChargeHintContent == null) {
                break missingId;
            }

            id = R.id.tv_charge_hint_title;
            TextView tvChargeHintTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChargeHintTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view, which is what makes every field
            // non-null.
            return new PermissionSetBinding((ConstraintLayout) rootView, clAudioCall, clVideoCall,
                    itemAudioCallPrice, itemMsgChargePrice, itemVideoCallPrice, sbAudioCall, sbVideoCall,
                    titleBar, tvChargeHintContent, tvChargeHintTitle);
        }
        // getResourceName turns the int id back into its full name, of the form package:id/entry.
        // The message therefore ends in something like id/cl_video_call instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
