/*
 * Binds the dialog_vedio layout: a ConstraintLayout root holding a Group, two ImageViews, a
 * ProgressBar and two TextViews named for start and end times. bind resolves the six children
 * inside one labelled block in a fixed order and builds the binding only when all of them are
 * found. The first missing ID is reported by a single throw after the block, and inflate just
 * creates the tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

/**
 * ViewBinding for dialog_vedio.xml
 */
public final class VideoDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group is itself a view with an ID, so it is looked up like the others; it
     * has no children of its own but refers to other views by ID so that their visibility changes
     * together.
     */
    @NonNull
    public final Group videoGroup;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView controlIv;

    @NonNull
    public final ProgressBar progressVideo;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvStartTime;

    public VideoDialogBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Group videoGroup,
        @NonNull ImageView closeIv,
        @NonNull ImageView controlIv,
        @NonNull ProgressBar progressVideo,
        @NonNull TextView tvEndTime,
        @NonNull TextView tvStartTime
    ) {
        this.rootView = rootView;
        this.videoGroup = videoGroup;
        this.closeIv = closeIv;
        this.controlIv = controlIv;
        this.progressVideo = progressVideo;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflated against parent for layout params without attaching; addView below attaches only
        // on request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_vedio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoDialogBinding bind(@NonNull View rootView) {
        // Left unassigned until the block; each step sets it before its lookup, so it names the
        // view being searched whenever a break occurs.
        int id;
        missingId: {
            // The order is group_video, iv_close, iv_control, progress_video, tv_end_time,
            // tv_start_time; once an earlier view is missing, the later ones are not searched.
            id = R.id.group_video;
            Group videoGroup = ViewBindings.findChildViewById(rootView, id);
            if (videoGroup == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.iv_control;
            ImageView controlIv = ViewBindings.findChildViewById(rootView, id);
            if (controlIv == null) {
                break missingId;
            }

            id = R.id.progress_video;
            ProgressBar progressVideo = ViewBindings.findChildViewById(rootView, id);
            if (progressVideo == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException, and
            // this happens only after all six lookups have succeeded.
            return new VideoDialogBinding((ConstraintLayout) rootView, videoGroup, closeIv, controlIv,
                progressVideo, tvEndTime, tvStartTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
