/*
 * Wraps the view tree of R.layout.fragment_teller_bind_third_tip in a holder with a
 * ConstraintLayout root, a button, an image view and two text views. Both inflate overloads build
 * the tree and pass it to bind, which looks up the four children by id. bind returns a filled
 * holder or throws a NullPointerException naming the first absent id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.mine.R;

public final class FragmentTellerBindThirdTipBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnTellerBind;

    @NonNull
    public final ImageView ivTellerType;

    @NonNull
    public final TextView tvTellerContent;

    @NonNull
    public final TextView tvTellerTitle;

    /**
     * Stores the five views unchecked. Only bind guarantees they come from one tree and are
     * non-null.
     */
    public FragmentTellerBindThirdTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnTellerBind, @NonNull ImageView ivTellerType,
            @NonNull TextView tvTellerContent, @NonNull TextView tvTellerTitle) {
        this.rootView = rootView;
        this.btnTellerBind = btnTellerBind;
        this.ivTellerType = ivTellerType;
        this.tvTellerContent = tvTellerContent;
        this.tvTellerTitle = tvTellerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTellerBindThirdTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, since no parent is given to create layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTellerBindThirdTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here. attachToRoot is false so the layout root is
        // returned, and the addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_teller_bind_third_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTellerBindThirdTipBinding bind(@NonNull View rootView) {
        // A missing child breaks out so that its id can be reported.
        int id;
        // id is assigned before each lookup so the exception can name the one that failed. Order
        // is btn_teller_bind, iv_teller_type, tv_teller_content, tv_teller_title, and the first
        // gap ends the search.
        missingId: {
            id = R.id.btn_teller_bind;
            Button btnTellerBind = ViewBindings.findChildViewById(rootView, id);
            if (btnTellerBind == null) {
                break missingId;
            }

            id = R.id.iv_teller_type;
            ImageView ivTellerType = ViewBindings.findChildViewById(rootView, id);
            if (ivTellerType == null) {
                break missingId;
            }

            id = R.id.tv_teller_content;
            TextView tvTellerContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTellerContent == null) {
                break missingId;
            }

            id = R.id.tv_teller_title;
            TextView tvTellerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTellerTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentTellerBindThirdTipBinding((ConstraintLayout) rootView, btnTellerBind,
                    ivTellerType, tvTellerContent, tvTellerTitle);
        }
        // Only reached after a break. It resolves the failing int id to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
