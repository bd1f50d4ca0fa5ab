package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Holds the views of permission_description_popup: a FrameLayout root and one message text view.
 */
public final class PermissionDescriptionPopupBinding implements c_2 {
    @o0_2
    public final FrameLayout rootLayout;

    @o0_2
    public final TextView messageTv;

    public PermissionDescriptionPopupBinding(
            @o0_2 FrameLayout rootLayout,
            @o0_2 TextView messageTv
    ) {
        this.rootLayout = rootLayout;
        this.messageTv = messageTv;
    }

    @Override
    @o0_2
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @o0_2
    public static PermissionDescriptionPopupBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static PermissionDescriptionPopupBinding inflate(
            @o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is attached only by addView below. A null parent with attachToParent true
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.permission_description_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static PermissionDescriptionPopupBinding bind(@o0_2 View rootView) {
        int id;
        // There is a single lookup here, so the error can only ever name
        // tv_permission_description_message.
        missingId:
        {
            id = R.id.tv_permission_description_message;
            TextView messageTv = (TextView) d_2.a(rootView, id);
            if (messageTv == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new PermissionDescriptionPopupBinding((FrameLayout) rootView, messageTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
