/*
 * Binds the upload video dialog layout: a RelativeLayout root with three required text views,
 * cancelTv, tipsTv and uploadTv. inflate creates the tree, and bind resolves the children in that
 * order. bind produces a binding only when all three are present, and otherwise throws one
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class UploadVideoDialogBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final android.widget.TextView cancelTv;

    @NonNull
    public final android.widget.TextView tipsTv;

    @NonNull
    public final android.widget.TextView uploadTv;

    public UploadVideoDialogBinding(
        @NonNull RelativeLayout rootView,
        @NonNull android.widget.TextView cancelTv,
        @NonNull android.widget.TextView tipsTv,
        @NonNull android.widget.TextView uploadTv
    ) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.tipsTv = tipsTv;
        this.uploadTv = uploadTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadVideoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent is used for layout params only; attaching is a separate addView when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_upload_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadVideoDialogBinding bind(@NonNull View rootView) {
        // id starts at the first lookup and is advanced before each later one, so the throw after
        // the labelled block names the first absent view.
        int id = R.id.cancelTv;
        missingId: {
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.tipsTv;
            TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            id = R.id.uploadTv;
            TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
            // If cancelTv and tipsTv are found but uploadTv is not, control breaks out here with
            // id set to R.id.uploadTv.
            if (uploadTv == null) {
                break missingId;
            }

            // The cast requires the root of dialog_upload_video to be a RelativeLayout; otherwise
            // ClassCastException is thrown instead of the NPE.
            return new UploadVideoDialogBinding((RelativeLayout) rootView, cancelTv, tipsTv, uploadTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
