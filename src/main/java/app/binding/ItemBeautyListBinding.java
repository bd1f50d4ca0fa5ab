/*
 * Gives typed access to seven descendants of the item_beauty_list layout under a ConstraintLayout
 * root. These are state images, a nested ConstraintLayout, background and foreground icons, a
 * FrameLayout and a title. inflate inflates the layout and calls bind. bind looks each view up in
 * a fixed order and returns a binding only when all seven are found; otherwise it throws, naming
 * the ID that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemBeautyListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView downloadingState;

    /**
     * This is a second ConstraintLayout, found by the fl_normal ID inside the root's subtree; it
     * is separate from rootView.
     */
    @NonNull
    public final ConstraintLayout flNormal;

    @NonNull
    public final ImageView ivBgIcon;

    /**
     * Typed as AppCompatImageView rather than ImageView, so the view under iv_icon must be that
     * class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final FrameLayout loadingStateParent;

    @NonNull
    public final ImageView normalState;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor only assigns fields and validates nothing; bind is the path that guarantees
     * every argument is non-null.
     */
    public ItemBeautyListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView downloadingState,
                                 @NonNull ConstraintLayout flNormal, @NonNull ImageView ivBgIcon, @NonNull AppCompatImageView ivIcon,
                                 @NonNull FrameLayout loadingStateParent, @NonNull ImageView normalState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.downloadingState = downloadingState;
        this.flNormal = flNormal;
        this.ivBgIcon = ivBgIcon;
        this.ivIcon = ivIcon;
        this.loadingStateParent = loadingStateParent;
        this.normalState = normalState;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBeautyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBeautyListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the returned view the item's own root, which is
        // what bind needs.
        View root = inflater.inflate(R.layout.item_beauty_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBeautyListBinding bind(@NonNull View rootView) {
        // Seven lookups run in order: downloadingState, fl_normal, iv_bg_icon, iv_icon,
        // loadingStateParent, normalState, tv_title. The first null stops the chain; for example,
        // a missing loadingStateParent leaves id at R.id.loadingStateParent, and normalState and
        // tv_title are never searched.
        int id = R.id.downloadingState;
        ImageView downloadingState = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (downloadingState != null) {
            id = R.id.fl_normal;
            ConstraintLayout flNormal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (flNormal != null) {
                id = R.id.iv_bg_icon;
                ImageView ivBgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivBgIcon != null) {
                    id = R.id.iv_icon;
                    // This cast throws a ClassCastException if the iv_icon view is a plain
                    // ImageView and not an AppCompatImageView.
                    AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivIcon != null) {
                        id = R.id.loadingStateParent;
                        FrameLayout loadingStateParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (loadingStateParent != null) {
                            id = R.id.normalState;
                            ImageView normalState = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (normalState != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // Reached only after all seven lookups succeed; the root cast
                                    // needs the layout's top element to be a ConstraintLayout.
                                    return new ItemBeautyListBinding((ConstraintLayout) rootView, downloadingState, flNormal,
                                            ivBgIcon, ivIcon, loadingStateParent, normalState, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failing lookup's ID here, so getResourceName produces the name shown
        // in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
