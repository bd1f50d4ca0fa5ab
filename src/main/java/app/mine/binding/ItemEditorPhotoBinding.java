/*
 * Ties the item_editor_photo layout to typed references for its RelativeLayout root and four
 * required children: a TextView, two ImageViews and a SquareImageView. Inflating loads the layout
 * and passes the root to bind. bind looks up each child by id and throws on the first absent one
 * with its resource name, or else builds the binding.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.SquareImageView;
import com.melmeren.tk.mine.R;

public final class ItemEditorPhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView checkingTv;

    @NonNull
    public final ImageView deleteIv;

    /**
     * Declared as SquareImageView, so the layout's imageIv view must be that class or a subclass
     * for bind to succeed.
     */
    @NonNull
    public final SquareImageView imageIv;

    @NonNull
    public final ImageView warningIv;

    public ItemEditorPhotoBinding(@NonNull RelativeLayout rootView, @NonNull TextView checkingTv,
            @NonNull ImageView deleteIv, @NonNull SquareImageView imageIv,
            @NonNull ImageView warningIv) {
        this.rootView = rootView;
        this.checkingTv = checkingTv;
        this.deleteIv = deleteIv;
        this.imageIv = imageIv;
        this.warningIv = warningIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditorPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so no layout params come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditorPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled separately below, so the returned root is always the inflated
        // layout and not the parent.
        View root = inflater.inflate(R.layout.item_editor_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditorPhotoBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing id is reported.
        int id;
        // id tracks the lookup in progress, and breaking out leaves it on the absent child:
        // deleteIv when only that view is missing.
        missingId: {
            id = R.id.checkingTv;
            TextView checkingTv = ViewBindings.findChildViewById(rootView, id);
            if (checkingTv == null) {
                break missingId;
            }

            id = R.id.deleteIv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.imageIv;
            // A view with this id but of another class throws ClassCastException here instead of
            // the missing-view exception.
            SquareImageView imageIv = ViewBindings.findChildViewById(rootView, id);
            if (imageIv == null) {
                break missingId;
            }

            id = R.id.warningIv;
            ImageView warningIv = ViewBindings.findChildViewById(rootView, id);
            if (warningIv == null) {
                break missingId;
            }

            return new ItemEditorPhotoBinding((RelativeLayout) rootView, checkingTv, deleteIv,
                    imageIv, warningIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
