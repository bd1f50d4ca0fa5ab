/*
 * Wraps the view tree of R.layout.dialog_teenager_password in a holder with four PasswordCodeView
 * fields, two text views, a plain View and an inner LinearLayout, plus the LinearLayout root. Both
 * inflate overloads hand the new tree to bind, which finds the eight children by id in a fixed
 * order. The holder is created only when all of them exist. Otherwise, bind throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.mine.R;
import com.melmeren.tk.mine.ui.teenager.view.PasswordCodeView;

public final class DialogTeenagerPasswordBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it. It is a different field
     * from root below.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PasswordCodeView code1Edit;

    @NonNull
    public final PasswordCodeView code2Edit;

    @NonNull
    public final PasswordCodeView code3Edit;

    @NonNull
    public final PasswordCodeView code4Edit;

    @NonNull
    public final TextView dialogContent;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Typed only as View, so any kind of view with this id satisfies the lookup.
     */
    @NonNull
    public final View offsetY;

    /**
     * Found by id through ViewBindings.findChildViewById, which searches the root's children, so
     * it is a LinearLayout inside the tree, distinct from rootView.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Keeps every reference unchecked. bind is what guarantees all nine views exist and share one
     * tree.
     */
    public DialogTeenagerPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull PasswordCodeView code1Edit, @NonNull PasswordCodeView code2Edit,
            @NonNull PasswordCodeView code3Edit, @NonNull PasswordCodeView code4Edit,
            @NonNull TextView dialogContent, @NonNull TextView dialogTitle, @NonNull View offsetY,
            @NonNull LinearLayout root) {
        this.rootView = rootView;
        this.code1Edit = code1Edit;
        this.code2Edit = code2Edit;
        this.code3Edit = code3Edit;
        this.code4Edit = code4Edit;
        this.dialogContent = dialogContent;
        this.dialogTitle = dialogTitle;
        this.offsetY = offsetY;
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to create layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This local root is the inflated layout root, not the root field. attachToRoot is false
        // so the call returns it, and the later addView requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_teenager_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeenagerPasswordBinding bind(@NonNull View rootView) {
        // A missing child breaks out so that its id can be reported.
        int id;
        // id is updated before each lookup, so on a break it names the missing view. The four code
        // views are checked first, so a layout with no code3Edit fails before dialogContent is
        // searched.
        missingId: {
            id = R.id.code1Edit;
            PasswordCodeView code1Edit = ViewBindings.findChildViewById(rootView, id);
            if (code1Edit == null) {
                break missingId;
            }

            id = R.id.code2Edit;
            PasswordCodeView code2Edit = ViewBindings.findChildViewById(rootView, id);
            if (code2Edit == null) {
                break missingId;
            }

            id = R.id.code3Edit;
            PasswordCodeView code3Edit = ViewBindings.findChildViewById(rootView, id);
            if (code3Edit == null) {
                break missingId;
            }

            id = R.id.code4Edit;
            PasswordCodeView code4Edit = ViewBindings.findChildViewById(rootView, id);
            if (code4Edit == null) {
                break missingId;
            }

            id = R.id.dialogContent;
            TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.offsetY;
            View offsetY = ViewBindings.findChildViewById(rootView, id);
            if (offsetY == null) {
                break missingId;
            }

            // Looked up by id like every other child. The root view itself does not count as a
            // match here.
            id = R.id.root;
            LinearLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            // The cast needs a LinearLayout at the top of the layout, or it throws
            // ClassCastException.
            return new DialogTeenagerPasswordBinding((LinearLayout) rootView, code1Edit, code2Edit,
                    code3Edit, code4Edit, dialogContent, dialogTitle, offsetY, root);
        }
        // Only reached through a break. It resolves the int id to its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
