/*
 * Binds the layout_p2p_perfect_info_guide layout: a ConstraintLayout root with two ImageViews and
 * three TextViews. bind checks each child right after looking it up and throws at the first one
 * missing, so the later ones are never searched. contentLayout is not a separate child: it is the
 * root itself, cast a second time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class PerfectInfoGuideBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind assigns the cast root to both fields, so changes made through
     * either field affect one view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final android.widget.ImageView closeIcon;

    @NonNull
    public final android.widget.ImageView guideImage;

    @NonNull
    public final TextView getLabel;

    @NonNull
    public final TextView perfectContent;

    @NonNull
    public final TextView perfectTitle;

    public PerfectInfoGuideBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
        @NonNull android.widget.ImageView closeIcon,
        @NonNull android.widget.ImageView guideImage,
        @NonNull TextView getLabel,
        @NonNull TextView perfectContent,
        @NonNull TextView perfectTitle
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.closeIcon = closeIcon;
        this.guideImage = guideImage;
        this.getLabel = getLabel;
        this.perfectContent = perfectContent;
        this.perfectTitle = perfectTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PerfectInfoGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PerfectInfoGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params only; attaching is done by addView when requested, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_p2p_perfect_info_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PerfectInfoGuideBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing child can be reported.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // The IDs are checked in the order iv_close, iv_guide, tv_get, tv_perfect_content,
        // tv_perfect_title; the first absent one throws with its resource name, and the views
        // after it are not searched.
        int id = R.id.iv_close;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.iv_guide;
        ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
        if (guideImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.tv_get;
        TextView getLabel = ViewBindings.findChildViewById(rootView, id);
        if (getLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.tv_perfect_content;
        TextView perfectContent = ViewBindings.findChildViewById(rootView, id);
        if (perfectContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.tv_perfect_title;
        TextView perfectTitle = ViewBindings.findChildViewById(rootView, id);
        if (perfectTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // contentLayout and the freshly cast rootView refer to the same view, so the binding's
        // root and content fields are interchangeable.
        return new PerfectInfoGuideBinding((ConstraintLayout) rootView, contentLayout, closeIcon, guideImage, getLabel, perfectContent, perfectTitle);
    }
}
