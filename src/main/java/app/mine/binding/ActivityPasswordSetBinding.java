/*
 * Binds the password-setting layout: a LinearLayout root, a CheckedTextView confirm button, two
 * PasswordEditText fields for the entry and its confirmation, and a tips TextView. inflate hands
 * the parsed root to bind. bind finds the four children in order and throws on the first one it
 * cannot find, so a returned binding always holds all four.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.edittext.PasswordEditText;
import com.melmeren.tk.mine.R;

/**
 * 设置密码页面
 */
public final class ActivityPasswordSetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckedTextView confirmButton;

    @NonNull
    public final PasswordEditText passwordConfirmEdit;

    @NonNull
    public final PasswordEditText passwordEdit;

    @NonNull
    public final TextView passwordTipsTv;

    /**
     * Both PasswordEditText parameters share a type, so the compiler cannot catch them being
     * passed in swapped order. passwordConfirmEdit comes before passwordEdit here and in bind.
     */
    public ActivityPasswordSetBinding(@NonNull LinearLayout rootView,
            @NonNull CheckedTextView confirmButton,
            @NonNull PasswordEditText passwordConfirmEdit, @NonNull PasswordEditText passwordEdit,
            @NonNull TextView passwordTipsTv) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.passwordConfirmEdit = passwordConfirmEdit;
        this.passwordEdit = passwordEdit;
        this.passwordTipsTv = passwordTipsTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no container layout params and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching happens only through the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_password_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPasswordSetBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the last id searched for. If passwordEdit is missing, confirmButton and
        // passwordConfirmEdit have already been found, passwordTipsTv is never searched, and the
        // message names passwordEdit.
        missingId: {
            id = R.id.confirmButton;
            CheckedTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.passwordConfirmEdit;
            PasswordEditText passwordConfirmEdit = ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirmEdit == null) {
                break missingId;
            }

            id = R.id.passwordEdit;
            PasswordEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
            if (passwordEdit == null) {
                break missingId;
            }

            id = R.id.passwordTipsTv;
            TextView passwordTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (passwordTipsTv == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            return new ActivityPasswordSetBinding((LinearLayout) rootView, confirmButton,
                    passwordConfirmEdit, passwordEdit, passwordTipsTv);
        }
        // Builds a NullPointerException whose message ends in the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
