/*
 * Gives typed access to the fifteen required child views of the activity_private_set layout: four
 * switches, eight text views, a title bar and two containers under a ConstraintLayout root.
 * Inflation goes through the two inflate methods into bind. bind resolves every id below the root
 * and constructs the binding only after all of them are found; otherwise it throws with the
 * resource name of the first missing id. All fields are final and set once, so a binding stays
 * tied to the single tree it was made from.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Has no behaviour beyond holding view references. Instances normally come from bind, the only
 * place where the presence of each view is checked.
 */
public final class PrivateSetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clOnlineVisible;

    /**
     * Typed as LinearLayout here, while the permission-set binding casts the same
     * R.id.cl_video_call to ConstraintLayout. Each binding's casts follow its own layout file, so
     * changing a view's class in the XML means changing its type here too.
     */
    @NonNull
    public final LinearLayout clVideoCall;

    @NonNull
    public final SwitchButton sbHideOnline;

    @NonNull
    public final SwitchButton sbHideVisit;

    @NonNull
    public final SwitchButton sbLevel;

    @NonNull
    public final SwitchButton sbLocation;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView tvHideOnline;

    @NonNull
    public final TextView tvHideOnlineDesc;

    @NonNull
    public final TextView tvHideVisit;

    @NonNull
    public final TextView tvHideVisitDesc;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvLevelDesc;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvLocationDesc;

    /**
     * Takes sixteen views in field order. bind passes them by position, and eight TextView
     * parameters sit next to each other, so reordering parameters of the same type would swap
     * fields without any compile error.
     */
    public PrivateSetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clOnlineVisible,
            @NonNull LinearLayout clVideoCall, @NonNull SwitchButton sbHideOnline,
            @NonNull SwitchButton sbHideVisit, @NonNull SwitchButton sbLevel,
            @NonNull SwitchButton sbLocation, @NonNull BaseTitleBar titleBar,
            @NonNull TextView tvHideOnline, @NonNull TextView tvHideOnlineDesc,
            @NonNull TextView tvHideVisit, @NonNull TextView tvHideVisitDesc, @NonNull TextView tvLevel,
            @NonNull TextView tvLevelDesc, @NonNull TextView tvLocation,
            @NonNull TextView tvLocationDesc) {
        this.rootView = rootView;
        this.clOnlineVisible = clOnlineVisible;
        this.clVideoCall = clVideoCall;
        this.sbHideOnline = sbHideOnline;
        this.sbHideVisit = sbHideVisit;
        this.sbLevel = sbLevel;
        this.sbLocation = sbLocation;
        this.titleBar = titleBar;
        this.tvHideOnline = tvHideOnline;
        this.tvHideOnlineDesc = tvHideOnlineDesc;
        this.tvHideVisit = tvHideVisit;
        this.tvHideVisitDesc = tvHideVisitDesc;
        this.tvLevel = tvLevel;
        this.tvLevelDesc = tvLevelDesc;
        this.tvLocation = tvLocation;
        this.tvLocationDesc = tvLocationDesc;
    }

    /**
     * Returns the same ConstraintLayout that bind was given, typed narrowly so no cast is needed.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for a root with no parent and no LayoutParams; equivalent to the
     * three-argument form with null and false.
     */
    @NonNull
    public static PrivateSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the parent only shapes LayoutParams, then adds the root
     * manually when asked. A true attachToParent needs a non-null parent for the addView call.
     */
    @NonNull
    public static PrivateSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_private_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each id is assigned before its lookup, so a break leaves id on the view that failed. For
        // example, if the first five views are found but titleBar is not, id ends as R.id.titleBar
        // and the eight text-view lookups are skipped.
        missingId: {
            id = R.id.clOnlineVisible;
            ConstraintLayout clOnlineVisible = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clOnlineVisible == null) {
                break missingId;
            }

            id = R.id.cl_video_call;
            LinearLayout clVideoCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (clVideoCall == null) {
                break missingId;
            }

            id = R.id.sb_hide_online;
            SwitchButton sbHideOnline = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (sbHideOnline == null) {
                break missingId;
            }

            id = R.id.sb_hide_visit;
            SwitchButton sbHideVisit = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (sbHideVisit == null) {
                break missingId;
            }

            id = R.id.sb_level;
            SwitchButton sbLevel = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (sbLevel == null) {
                break missingId;
            }

            id = R.id.sb_localtion;
            SwitchButton sbLocation = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (sbLocation == null) {
                break missingId;
            }

            // The same R.id.titleBar constant is shared with other layouts, but here the view must
            // be a BaseTitleBar for the cast to hold.
            id = R.id.titleBar;
            BaseTitleBar titleBar = (BaseTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_hide_online;
            TextView tvHideOnline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHideOnline == null) {
                break missingId;
            }

            id = R.id.tv_hide_online_desc;
            TextView tvHideOnlineDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHideOnlineDesc == null) {
                break missingId;
            }

            id = R.id.tv_hide_visit;
            TextView tvHideVisit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHideVisit == null) {
                break missingId;
            }

            id = R.id.tv_hide_visit_desc;
            TextView tvHideVisitDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHideVisitDesc == null) {
                break missingId;
            }

            id = R.id.tv_level;
            TextView tvLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_level_desc;
            TextView tvLevelDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLevelDesc == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_location_desc;
            TextView tvLocationDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocationDesc == null) {
                break missingId;
            }

            // The cast of rootView is unchecked until this point, so a non-ConstraintLayout root
            // passes every lookup and only fails here.
            return new PrivateSetBinding((ConstraintLayout) rootView, clOnlineVisible, clVideoCall,
                    sbHideOnline, sbHideVisit, sbLevel, sbLocation, titleBar, tvHideOnline,
                    tvHideOnlineDesc, tvHideVisit, tvHideVisitDesc, tvLevel, tvLevelDesc,
                    tvLocation, tvLocationDesc);
        }
        // Converts the stored int back to its package:id/entry name for the exception message. The
        // resource must exist in the root's Resources, which holds for any id taken from R.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
