/*
 * Binds the update dialog layout: a LinearLayout root holding eleven required children, made up of
 * TextViews, an ImageView, a ProgressBar, a nested RelativeLayout and two nested LinearLayouts.
 * bind looks them up in a fixed order inside one labelled block and builds the binding only when
 * every one is found. Any miss leaves the block for a single throw that names the ID which was not
 * found. inflate only creates the tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

/**
 * ViewBinding for dialog_update.xml
 */
public final class UpdateDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView cancelIv;

    @NonNull
    public final TextView confirmTv;

    /**
     * A RelativeLayout child found by R.id.container; it is a different view from rootView, which
     * is the LinearLayout root.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView contentTv;

    /**
     * One of two LinearLayout children besides the root; the other is updateLayout, and bind
     * requires both.
     */
    @NonNull
    public final LinearLayout downloadingLayout;

    @NonNull
    public final TextView downloadingTv;

    @NonNull
    public final TextView ignoreTv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout updateLayout;

    @NonNull
    public final TextView versionTv;

    /**
     * Stores the views exactly as given; no lookup or null check happens here, which is why bind
     * validates each one first.
     */
    public UpdateDialogBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView cancelIv,
        @NonNull TextView confirmTv,
        @NonNull RelativeLayout container,
        @NonNull TextView contentTv,
        @NonNull LinearLayout downloadingLayout,
        @NonNull TextView downloadingTv,
        @NonNull TextView ignoreTv,
        @NonNull ProgressBar progressBar,
        @NonNull TextView titleTv,
        @NonNull LinearLayout updateLayout,
        @NonNull TextView versionTv
    ) {
        this.rootView = rootView;
        this.cancelIv = cancelIv;
        this.confirmTv = confirmTv;
        this.container = container;
        this.contentTv = contentTv;
        this.downloadingLayout = downloadingLayout;
        this.downloadingTv = downloadingTv;
        this.ignoreTv = ignoreTv;
        this.progressBar = progressBar;
        this.titleTv = titleTv;
        this.updateLayout = updateLayout;
        this.versionTv = versionTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The root is inflated with parent's layout params but not attached; addView below
        // attaches it only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDialogBinding bind(@NonNull View rootView) {
        // Declared without a value and assigned at the top of each step, so when the block is left
        // early it holds the ID whose lookup just failed.
        int id;
        missingId: {
            // Lookups run alphabetically by ID name, cancelIv through versionTv; only the first
            // missing ID is reported, even if several are absent.
            id = R.id.cancelIv;
            ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
            if (cancelIv == null) {
                break missingId;
            }

            id = R.id.confirmTv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.downloadingLayout;
            LinearLayout downloadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadingLayout == null) {
                break missingId;
            }

            id = R.id.downloadingTv;
            TextView downloadingTv = ViewBindings.findChildViewById(rootView, id);
            if (downloadingTv == null) {
                break missingId;
            }

            id = R.id.ignoreTv;
            TextView ignoreTv = ViewBindings.findChildViewById(rootView, id);
            if (ignoreTv == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.updateLayout;
            LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
            if (updateLayout == null) {
                break missingId;
            }

            id = R.id.versionTv;
            TextView versionTv = ViewBindings.findChildViewById(rootView, id);
            if (versionTv == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the root cast throws
            // ClassCastException if the dialog_update root is not a LinearLayout.
            return new UpdateDialogBinding((LinearLayout) rootView, cancelIv, confirmTv, container,
                contentTv, downloadingLayout, downloadingTv, ignoreTv, progressBar, titleTv,
                updateLayout, versionTv);
        }
        // Example: if every view up to ignoreTv is found but progressBar is missing, id equals
        // R.id.progressBar and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
