/*
 * Holds direct references to the LinearLayout root of the dialog_p2p_more layout and its six
 * TextViews, so callers use fields instead of repeated lookups. Both inflate overloads inflate
 * that layout and hand the root to bind, which can also be called on a root inflated elsewhere.
 * bind resolves each view by id beneath the root, in field order, and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.im.R;

/**
 * A view binding class for the layout R.layout.dialog_p2p_more.
 */
public final class DialogP2pMoreBinding implements ViewBinding {
    /**
     * The same object that bind received, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvBlack;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvPin;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvSeePerson;

    public DialogP2pMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlack,
            @NonNull TextView tvCancel, @NonNull TextView tvPin, @NonNull TextView tvRemark,
            @NonNull TextView tvReport, @NonNull TextView tvSeePerson) {
        this.rootView = rootView;
        this.tvBlack = tvBlack;
        this.tvCancel = tvCancel;
        this.tvPin = tvPin;
        this.tvRemark = tvRemark;
        this.tvReport = tvReport;
        this.tvSeePerson = tvSeePerson;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogP2pMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogP2pMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so a non-null parent only supplies layout params
        // for the root; attaching is done by hand below, and attachToParent true with a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_p2p_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogP2pMoreBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.tvBlack;
            // findChildViewById searches the children of rootView and their descendants but not
            // rootView itself.
            TextView tvBlack = ViewBindings.findChildViewById(rootView, id);
            if (tvBlack == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvPin;
            TextView tvPin = ViewBindings.findChildViewById(rootView, id);
            if (tvPin == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tvReport;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tvSeePerson;
            TextView tvSeePerson = ViewBindings.findChildViewById(rootView, id);
            if (tvSeePerson == null) {
                break missingId;
            }

            return new DialogP2pMoreBinding((LinearLayout) rootView, tvBlack, tvCancel, tvPin,
                    tvRemark, tvReport, tvSeePerson);
        }
        // Example: if tvBlack exists but tvCancel does not, id still holds R.id.tvCancel here, and
        // the message ends with a resource name of the form package:id/tvCancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
