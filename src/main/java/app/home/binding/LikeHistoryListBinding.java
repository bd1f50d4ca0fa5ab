/*
 * Binds the like history list screen layout: inflate loads it, bind looks up the back image, the
 * MagicIndicator and the ViewPager2 beneath the root, and the constructor stores them with the
 * root. A missing view ends bind with a NullPointerException naming its id, so an instance never
 * carries a null field.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeren.tk.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LikeHistoryListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBackBar;

    @NonNull
    public final MagicIndicator miLike;

    @NonNull
    public final ViewPager2 vp2LikeHistory;

    public LikeHistoryListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackBar,
            @NonNull MagicIndicator miLike, @NonNull ViewPager2 vp2LikeHistory) {
        this.rootView = rootView;
        this.ivBackBar = ivBackBar;
        this.miLike = miLike;
        this.vp2LikeHistory = vp2LikeHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikeHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikeHistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below so that
        // bind receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_like_history_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikeHistoryListBinding bind(@NonNull View rootView) {
        // id tracks the view currently being looked up, so the message after the block can name
        // it.
        int id;
        missingId: {
            id = R.id.iv_back_bar;
            ImageView ivBackBar = ViewBindings.findChildViewById(rootView, id);
            if (ivBackBar == null) {
                break missingId;
            }

            id = R.id.mi_like;
            // As with the other lookups, a view under mi_like that is not a MagicIndicator fails
            // at this assignment with ClassCastException instead of the missing-view message.
            MagicIndicator miLike = ViewBindings.findChildViewById(rootView, id);
            if (miLike == null) {
                break missingId;
            }

            id = R.id.vp2_like_history;
            ViewPager2 vp2LikeHistory = ViewBindings.findChildViewById(rootView, id);
            if (vp2LikeHistory == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout; the cast fails otherwise.
            return new LikeHistoryListBinding((ConstraintLayout) rootView, ivBackBar, miLike,
                    vp2LikeHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
