package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Holds the views of feed_exo_view: a ConstraintLayout root with a StyledPlayerView and two image
 * views.
 */
public final class FeedExoViewBinding implements c_2 {
    @o0_2
    public final ConstraintLayout rootLayout;

    @o0_2
    public final ImageView controlIv;

    @o0_2
    public final ImageView firstFrameIv;

    @o0_2
    public final StyledPlayerView videoView;

    public FeedExoViewBinding(
            @o0_2 ConstraintLayout rootLayout,
            @o0_2 ImageView controlIv,
            @o0_2 ImageView firstFrameIv,
            @o0_2 StyledPlayerView videoView
    ) {
        this.rootLayout = rootLayout;
        this.controlIv = controlIv;
        this.firstFrameIv = firstFrameIv;
        this.videoView = videoView;
    }

    @Override
    @o0_2
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @o0_2
    public static FeedExoViewBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static FeedExoViewBinding inflate(
            @o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params. Attaching happens below and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.feed_exo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static FeedExoViewBinding bind(@o0_2 View rootView) {
        int id;
        missingId:
        {
            // The id names here (iv_control, iv_video_first) differ from the field names. The
            // casts assume each id's view is of the declared type.
            id = R.id.iv_control;
            ImageView controlIv = (ImageView) d_2.a(rootView, id);
            if (controlIv == null) {
                break missingId;
            }

            id = R.id.iv_video_first;
            ImageView firstFrameIv = (ImageView) d_2.a(rootView, id);
            if (firstFrameIv == null) {
                break missingId;
            }

            // The view under video_view must be a StyledPlayerView or a subclass of it, or the
            // cast throws ClassCastException.
            id = R.id.video_view;
            StyledPlayerView videoView = (StyledPlayerView) d_2.a(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root cast fails if the layout's top view is not a ConstraintLayout.
            return new FeedExoViewBinding((ConstraintLayout) rootView, controlIv, firstFrameIv,
                    videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
