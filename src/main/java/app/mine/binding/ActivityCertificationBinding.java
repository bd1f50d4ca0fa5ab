/*
 * Wraps the view tree of R.layout.activity_certification in a holder with a LinearLayout root, two
 * ClearEditText inputs, a CheckedTextView, a title bar and four text views. Both inflate overloads
 * pass the inflated tree to bind, which finds eight children by id in a fixed order. bind also
 * stores the root a second time as container. If any child is missing, a NullPointerException
 * reports the first absent id, and no holder is created.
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

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.common.widget.edittext.ClearEditText;
import com.melmeren.tk.mine.R;

public final class ActivityCertificationBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckedTextView ctvComplete;

    @NonNull
    public final ClearEditText etIdNum;

    @NonNull
    public final ClearEditText etName;

    /**
     * Not a separate child: bind fills it with the root itself, so container and rootView always
     * refer to the same LinearLayout when built through bind.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvIdErrorHint;

    @NonNull
    public final TextView tvIdNum;

    @NonNull
    public final TextView tvName;

    /**
     * Assigns each field from its argument with no checks. Only through bind are container and
     * rootView the same object.
     */
    public ActivityCertificationBinding(@NonNull LinearLayout rootView,
            @NonNull CheckedTextView ctvComplete, @NonNull ClearEditText etIdNum,
            @NonNull ClearEditText etName, @NonNull LinearLayout container,
            @NonNull BaseTitleBar titleBar, @NonNull TextView tvContent,
            @NonNull TextView tvIdErrorHint, @NonNull TextView tvIdNum, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ctvComplete = ctvComplete;
        this.etIdNum = etIdNum;
        this.etName = etName;
        this.container = container;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
        this.tvIdErrorHint = tvIdErrorHint;
        this.tvIdNum = tvIdNum;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to create layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is the layout root, not parent. When attachToParent
        // is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.activity_certification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCertificationBinding bind(@NonNull View rootView) {
        // A missing child breaks out so that its id can be reported.
        int id;
        // Each lookup writes id first, so a break leaves it on the absent view. Order matters for
        // the message: with both etName and tvName missing, the report names etName.
        missingId: {
            id = R.id.ctvComplete;
            CheckedTextView ctvComplete = ViewBindings.findChildViewById(rootView, id);
            if (ctvComplete == null) {
                break missingId;
            }

            id = R.id.etIdNum;
            ClearEditText etIdNum = ViewBindings.findChildViewById(rootView, id);
            if (etIdNum == null) {
                break missingId;
            }

            id = R.id.etName;
            ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            // container gets no lookup and no null check. It is the root cast to LinearLayout, and
            // this cast fails with ClassCastException before any later lookup if the root has
            // another type.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvIdErrorHint;
            TextView tvIdErrorHint = ViewBindings.findChildViewById(rootView, id);
            if (tvIdErrorHint == null) {
                break missingId;
            }

            id = R.id.tvIdNum;
            TextView tvIdNum = ViewBindings.findChildViewById(rootView, id);
            if (tvIdNum == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast again here for rootView, giving the constructor the same object
            // twice.
            return new ActivityCertificationBinding((LinearLayout) rootView, ctvComplete, etIdNum,
                    etName, container, titleBar, tvContent, tvIdErrorHint, tvIdNum, tvName);
        }
        // Runs only after a break. It converts the failing int id to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
