/*
 * Gives typed access to the activity_home_filter layout: an age label, five item rows, a switch, a
 * range seek bar and a title bar under a LinearLayout root. inflate creates the tree and passes
 * its root to bind, which finds each child by id in a fixed order. Any missing child stops binding
 * at once with a NullPointerException that names the resource, so a binding never exists with only
 * some of its views. Callers either inflate here or pass a root they already hold to bind.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.melmeren.tk.common.view.SeekBarPressure;
import com.melmeren.tk.common.widget.EditTitleBar;
import com.melmeren.tk.common.widget.itemview.ItemView;
import com.melmeren.tk.home.R;

public final class ActivityHomeFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from R.id.ageTv, so the field name does not match the layout id.
     */
    @NonNull
    public final TextView ageTextView;

    @NonNull
    public final ItemView itemAddress;

    @NonNull
    public final ItemView itemAssets;

    @NonNull
    public final ItemView itemHeight;

    @NonNull
    public final ItemView itemHometown;

    @NonNull
    public final ItemView itemTarget;

    /**
     * Bound from R.id.portraitVerifySwitch as the third-party SwitchButton type, so the layout
     * must declare that exact widget class.
     */
    @NonNull
    public final SwitchButton portraitVerifySwitch;

    /**
     * A custom range seek bar from the common module, found under R.id.seekBarPressure.
     */
    @NonNull
    public final SeekBarPressure seekBarPressure;

    @NonNull
    public final EditTitleBar titleBar;

    public ActivityHomeFilterBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ageTextView, @NonNull ItemView itemAddress,
            @NonNull ItemView itemAssets, @NonNull ItemView itemHeight,
            @NonNull ItemView itemHometown, @NonNull ItemView itemTarget,
            @NonNull SwitchButton portraitVerifySwitch,
            @NonNull SeekBarPressure seekBarPressure, @NonNull EditTitleBar titleBar) {
        this.rootView = rootView;
        this.ageTextView = ageTextView;
        this.itemAddress = itemAddress;
        this.itemAssets = itemAssets;
        this.itemHeight = itemHeight;
        this.itemHometown = itemHometown;
        this.itemTarget = itemTarget;
        this.portraitVerifySwitch = portraitVerifySwitch;
        this.seekBarPressure = seekBarPressure;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params; the attachToParent flag alone
        // decides whether addView runs, and true with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_home_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeFilterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure reports which one is missing.
        int id;
        // Lookups run in the order ageTv, itemAddress, itemAssets, itemHeight, itemHometown,
        // itemTarget, portraitVerifySwitch, seekBarPressure, titleBar, and the first miss ends the
        // block; with itemHeight and titleBar both absent, the message names itemHeight.
        missingId: {
            id = R.id.ageTv;
            TextView ageTextView = ViewBindings.findChildViewById(rootView, id);
            if (ageTextView == null) {
                break missingId;
            }

            id = R.id.itemAddress;
            ItemView itemAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemAddress == null) {
                break missingId;
            }

            id = R.id.itemAssets;
            ItemView itemAssets = ViewBindings.findChildViewById(rootView, id);
            if (itemAssets == null) {
                break missingId;
            }

            id = R.id.itemHeight;
            ItemView itemHeight = ViewBindings.findChildViewById(rootView, id);
            if (itemHeight == null) {
                break missingId;
            }

            id = R.id.itemHometown;
            ItemView itemHometown = ViewBindings.findChildViewById(rootView, id);
            if (itemHometown == null) {
                break missingId;
            }

            id = R.id.itemTarget;
            ItemView itemTarget = ViewBindings.findChildViewById(rootView, id);
            if (itemTarget == null) {
                break missingId;
            }

            id = R.id.portraitVerifySwitch;
            SwitchButton portraitVerifySwitch = ViewBindings.findChildViewById(rootView, id);
            if (portraitVerifySwitch == null) {
                break missingId;
            }

            id = R.id.seekBarPressure;
            SeekBarPressure seekBarPressure = ViewBindings.findChildViewById(rootView, id);
            if (seekBarPressure == null) {
                break missingId;
            }

            id = R.id.titleBar;
            EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // This cast requires the layout root to be a LinearLayout; a different root type
            // throws ClassCastException even when every child was found.
            return new ActivityHomeFilterBinding((LinearLayout) rootView, ageTextView, itemAddress,
                    itemAssets, itemHeight, itemHometown, itemTarget, portraitVerifySwitch,
                    seekBarPressure, titleBar);
        }
        // id holds the lookup that failed, so the resource name in the message points to the exact
        // view to restore in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
