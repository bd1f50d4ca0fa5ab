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

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Views of item_beauty_list: seven required children under a ConstraintLayout root. flNormal is a
 * ConstraintLayout and loadingStateParent a FrameLayout, so changing either in the layout breaks
 * the casts in bind.
 */
public final class ItemBeautyListBinding implements c_2 {
    @o0_2
    public final ConstraintLayout rootView;

    @o0_2
    public final ImageView downloadingState;

    @o0_2
    public final ConstraintLayout flNormal;

    @o0_2
    public final ImageView ivBgIcon;

    @o0_2
    public final AppCompatImageView ivIcon;

    @o0_2
    public final FrameLayout loadingStateParent;

    @o0_2
    public final ImageView normalState;

    @o0_2
    public final TextView tvTitle;

    public ItemBeautyListBinding(@o0_2 ConstraintLayout rootView, @o0_2 ImageView downloadingState,
                                 @o0_2 ConstraintLayout flNormal, @o0_2 ImageView ivBgIcon, @o0_2 AppCompatImageView ivIcon,
                                 @o0_2 FrameLayout loadingStateParent, @o0_2 ImageView normalState, @o0_2 TextView tvTitle) {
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
    @o0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @o0_2
    public static ItemBeautyListBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static ItemBeautyListBinding inflate(@o0_2 LayoutInflater inflater,
                                                @q0_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this item root. When attachToParent is true
        // the same root is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.item_beauty_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static ItemBeautyListBinding bind(@o0_2 View rootView) {
        // Seven lookups run in a fixed order. id is reassigned before each, so the exception
        // reports the first one that returned null, and later views are not looked up.
        int id = R.id.downloadingState;
        ImageView downloadingState = (ImageView) d_2.a(rootView, id);
        if (downloadingState != null) {
            id = R.id.fl_normal;
            ConstraintLayout flNormal = (ConstraintLayout) d_2.a(rootView, id);
            if (flNormal != null) {
                id = R.id.iv_bg_icon;
                ImageView ivBgIcon = (ImageView) d_2.a(rootView, id);
                if (ivBgIcon != null) {
                    id = R.id.iv_icon;
                    // ivIcon must be an AppCompatImageView in the layout, and a plain ImageView
                    // there makes this cast throw.
                    AppCompatImageView ivIcon = (AppCompatImageView) d_2.a(rootView, id);
                    if (ivIcon != null) {
                        id = R.id.loadingStateParent;
                        FrameLayout loadingStateParent = (FrameLayout) d_2.a(rootView, id);
                        if (loadingStateParent != null) {
                            id = R.id.normalState;
                            ImageView normalState = (ImageView) d_2.a(rootView, id);
                            if (normalState != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) d_2.a(rootView, id);
                                if (tvTitle != null) {
                                    return new ItemBeautyListBinding((ConstraintLayout) rootView, downloadingState, flNormal,
                                            ivBgIcon, ivIcon, loadingStateParent, normalState, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
