/*
 * Binds the permission_description_popup layout, a FrameLayout root holding one TextView found at
 * tv_permission_description_message. inflate builds the tree and passes it to bind. bind returns a
 * binding only if that text view is present and otherwise throws a NullPointerException with its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PermissionDescriptionPopupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView messageTv;

    public PermissionDescriptionPopupBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull TextView messageTv
    ) {
        this.rootLayout = rootLayout;
        this.messageTv = messageTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout params are not derived from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionDescriptionPopupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params here, so bind gets the layout root; a true
        // attachToParent adds it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.permission_description_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionDescriptionPopupBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_permission_description_message;
            TextView messageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageTv == null) {
                break missingId;
            }

            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new PermissionDescriptionPopupBinding((FrameLayout) rootView, messageTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
