package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.SquareImageView;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Holds the views of item_report_photo: a RelativeLayout root with a delete button, a square image
 * and a video marker.
 */
public final class ItemReportPhotoBinding implements c_2 {
    @o0_2
    public final RelativeLayout rootLayout;

    @o0_2
    public final ImageView deleteIv;

    @o0_2
    public final SquareImageView imageIv;

    @o0_2
    public final ImageView videoIv;

    public ItemReportPhotoBinding(
            @o0_2 RelativeLayout rootLayout,
            @o0_2 ImageView deleteIv,
            @o0_2 SquareImageView imageIv,
            @o0_2 ImageView videoIv
    ) {
        this.rootLayout = rootLayout;
        this.deleteIv = deleteIv;
        this.imageIv = imageIv;
        this.videoIv = videoIv;
    }

    @Override
    @o0_2
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @o0_2
    public static ItemReportPhotoBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static ItemReportPhotoBinding inflate(
            @o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // No attachment happens during inflation. When attachToParent is true, addView below needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_report_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static ItemReportPhotoBinding bind(@o0_2 View rootView) {
        int id;
        missingId:
        {
            id = R.id.deleteIv;
            ImageView deleteIv = (ImageView) d_2.a(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.imageIv;
            // The view under imageIv must be a SquareImageView. A plain ImageView in the layout
            // would throw ClassCastException here.
            SquareImageView imageIv = (SquareImageView) d_2.a(rootView, id);
            if (imageIv == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView videoIv = (ImageView) d_2.a(rootView, id);
            if (videoIv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. Argument order matches the constructor, and the
            // two ImageView arguments would compile even if swapped.
            return new ItemReportPhotoBinding((RelativeLayout) rootView, deleteIv, imageIv, videoIv);
        }
        // Reached only after a null lookup. The message carries that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
