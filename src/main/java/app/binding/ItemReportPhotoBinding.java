/*
 * Binds the item_report_photo layout: a RelativeLayout root with a delete image, a SquareImageView
 * and a second image at iv_video. inflate builds the tree and hands its root to bind, which
 * resolves the three ids in turn and either returns a complete binding or throws naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.SquareImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemReportPhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView deleteIv;

    /**
     * bind casts the view at imageIv to SquareImageView, so the layout must use that class or a
     * subclass there.
     */
    @NonNull
    public final SquareImageView imageIv;

    @NonNull
    public final ImageView videoIv;

    public ItemReportPhotoBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageView deleteIv,
            @NonNull SquareImageView imageIv,
            @NonNull ImageView videoIv
    ) {
        this.rootLayout = rootLayout;
        this.deleteIv = deleteIv;
        this.imageIv = imageIv;
        this.videoIv = videoIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemReportPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportPhotoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // inflate with false returns the layout root, which bind needs. With attachToParent true
        // the root is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.item_report_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Order is deleteIv, imageIv, iv_video; id tracks the current lookup so the thrown message
        // names the one that came back null.
        missingId:
        {
            id = R.id.deleteIv;
            ImageView deleteIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.imageIv;
            SquareImageView imageIv = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIv == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView videoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoIv == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout; any other root type throws ClassCastException.
            return new ItemReportPhotoBinding((RelativeLayout) rootView, deleteIv, imageIv, videoIv);
        }
        // Converts the failing id to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
