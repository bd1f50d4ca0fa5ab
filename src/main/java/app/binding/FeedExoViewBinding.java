/*
 * Binds the feed_exo_view layout: a ConstraintLayout root holding a control image, a first-frame
 * image and an ExoPlayer StyledPlayerView. inflate builds the tree and defers to bind, which finds
 * the three children by id and throws if any is absent, so every field of a returned binding is
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FeedExoViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView controlIv;

    @NonNull
    public final ImageView firstFrameIv;

    /**
     * Found at video_view and cast to StyledPlayerView; the binding only holds the reference and
     * starts no playback itself.
     */
    @NonNull
    public final StyledPlayerView videoView;

    public FeedExoViewBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView controlIv,
            @NonNull ImageView firstFrameIv,
            @NonNull StyledPlayerView videoView
    ) {
        this.rootLayout = rootLayout;
        this.controlIv = controlIv;
        this.firstFrameIv = firstFrameIv;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FeedExoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedExoViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only informs the root's layout params here. Attachment happens below so that
        // bind sees the layout root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.feed_exo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedExoViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go iv_control, iv_video_first, video_view; the first null one breaks out with id
        // naming it.
        missingId:
        {
            id = R.id.iv_control;
            ImageView controlIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (controlIv == null) {
                break missingId;
            }

            id = R.id.iv_video_first;
            ImageView firstFrameIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstFrameIv == null) {
                break missingId;
            }

            id = R.id.video_view;
            StyledPlayerView videoView = (StyledPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FeedExoViewBinding((ConstraintLayout) rootView, controlIv, firstFrameIv,
                    videoView);
        }
        // Only reached after a break, with id holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
