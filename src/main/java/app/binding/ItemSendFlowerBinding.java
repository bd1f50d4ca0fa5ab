/*
 * Binds the item_send_flower layout, a ConstraintLayout root with an avatar image, a selection
 * image and a LottieAnimationView. bind resolves those three by id in that order and throws on the
 * first that is missing. inflate builds the tree and calls bind, so a returned binding always has
 * all four fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemSendFlowerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatarIv;

    @NonNull
    public final ImageView selectIv;

    /**
     * Found at the id lottie; the binding holds the view but does not load or start any animation.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    public ItemSendFlowerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView avatarIv,
            @NonNull ImageView selectIv,
            @NonNull LottieAnimationView lottieView
    ) {
        this.rootLayout = rootLayout;
        this.avatarIv = avatarIv;
        this.selectIv = selectIv;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSendFlowerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSendFlowerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating without attaching keeps the return value as the layout root, which bind
        // requires; parent, when given, only shapes the root's layout params until it is added
        // below. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_send_flower, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSendFlowerBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still set to it, so the message names ivSelect when,
        // for example, ivAvatar was found but ivSelect was not.
        missingId:
        {
            id = R.id.ivAvatar;
            ImageView avatarIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView selectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectIv == null) {
                break missingId;
            }

            id = R.id.lottie;
            LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new ItemSendFlowerBinding((ConstraintLayout) rootView, avatarIv, selectIv,
                    lottieView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
