/*
 * Ties the activity_complete_certification layout to typed references for its ConstraintLayout
 * root and five required children. Both inflate overloads load the layout and pass the root to
 * bind. bind looks up each child by id and throws on the first absent one, or else builds the
 * binding through the constructor. The fields are final, so one binding stays tied to the one view
 * tree it was made from.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

public final class ActivityCompleteCertificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the view with id ivGender, not from an id matching the field name.
     */
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView certificationTv;

    @NonNull
    public final TextView idNumTv;

    @NonNull
    public final TextView nameTv;

    public ActivityCompleteCertificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView avatar, @NonNull BaseTitleBar titleBar,
            @NonNull TextView certificationTv, @NonNull TextView idNumTv,
            @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.titleBar = titleBar;
        this.certificationTv = certificationTv;
        this.idNumTv = idNumTv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompleteCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompleteCertificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for that container, while false
        // leaves the attaching to the addView below.
        View root = inflater.inflate(R.layout.activity_complete_certification, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCompleteCertificationBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing id is reported.
        int id;
        // Each failed check breaks past the return, and id still holds the id just tried; with
        // tvIdNum and tvName both absent, the message names tvIdNum.
        missingId: {
            id = R.id.ivGender;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvCertification;
            TextView certificationTv = ViewBindings.findChildViewById(rootView, id);
            if (certificationTv == null) {
                break missingId;
            }

            id = R.id.tvIdNum;
            TextView idNumTv = ViewBindings.findChildViewById(rootView, id);
            if (idNumTv == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new ActivityCompleteCertificationBinding((ConstraintLayout) rootView, avatar,
                    titleBar, certificationTv, idNumTv, nameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
