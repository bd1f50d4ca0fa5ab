package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Holds the views of item_send_flower: a ConstraintLayout root with two image views and a Lottie
 * animation view.
 */
public final class ItemSendFlowerBinding implements c_2 {
    @o0_2
    public final ConstraintLayout rootLayout;

    @o0_2
    public final ImageView avatarIv;

    @o0_2
    public final ImageView selectIv;

    @o0_2
    public final LottieAnimationView lottieView;

    public ItemSendFlowerBinding(
            @o0_2 ConstraintLayout rootLayout,
            @o0_2 ImageView avatarIv,
            @o0_2 ImageView selectIv,
            @o0_2 LottieAnimationView lottieView
    ) {
        this.rootLayout = rootLayout;
        this.avatarIv = avatarIv;
        this.selectIv = selectIv;
        this.lottieView = lottieView;
    }

    @Override
    @o0_2
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @o0_2
    public static ItemSendFlowerBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static ItemSendFlowerBinding inflate(
            @o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only shapes layout params here. addView below attaches and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_send_flower, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static ItemSendFlowerBinding bind(@o0_2 View rootView) {
        int id;
        missingId:
        {
            // Ids are checked in field order. The first null result stops the rest and is the one
            // named in the error.
            id = R.id.ivAvatar;
            ImageView avatarIv = (ImageView) d_2.a(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView selectIv = (ImageView) d_2.a(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            // The view under the lottie id must be a LottieAnimationView, or the cast throws
            // ClassCastException.
            id = R.id.lottie;
            LottieAnimationView lottieView = (LottieAnimationView) d_2.a(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. avatarIv and selectIv share a type, so swapped
            // arguments would still compile.
            return new ItemSendFlowerBinding((ConstraintLayout) rootView, avatarIv, selectIv,
                    lottieView);
        }
        // Only reachable after a null lookup. id holds that view's resource id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
