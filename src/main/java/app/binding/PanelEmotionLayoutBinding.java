/*
 * Binds the panel_emotion_layout view tree: a ConstraintLayout root containing an image at
 * ivDeleteEmoji, a second image at iv_delete_emoji_bg and a RecyclerView at rv_emoji. inflate
 * creates the views and calls bind. bind looks up the three ids in that order and throws a
 * NullPointerException naming the first one not found, so no binding is built with a missing
 * child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PanelEmotionLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * deleteEmojiIv and deleteEmojiBgIv are both ImageViews, told apart only by their ids
     * ivDeleteEmoji and iv_delete_emoji_bg.
     */
    @NonNull
    public final ImageView deleteEmojiIv;

    @NonNull
    public final ImageView deleteEmojiBgIv;

    @NonNull
    public final RecyclerView emojiRv;

    public PanelEmotionLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView deleteEmojiIv,
            @NonNull ImageView deleteEmojiBgIv,
            @NonNull RecyclerView emojiRv
    ) {
        this.rootLayout = rootLayout;
        this.deleteEmojiIv = deleteEmojiIv;
        this.deleteEmojiBgIv = deleteEmojiBgIv;
        this.emojiRv = emojiRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PanelEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelEmotionLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Not attached here, so the returned view is the layout root that bind expects; parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.panel_emotion_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PanelEmotionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each id is written before its lookup, so a break leaves the failing one in id.
        missingId:
        {
            id = R.id.ivDeleteEmoji;
            ImageView deleteEmojiIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteEmojiIv == null) {
                break missingId;
            }

            id = R.id.iv_delete_emoji_bg;
            ImageView deleteEmojiBgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteEmojiBgIv == null) {
                break missingId;
            }

            id = R.id.rv_emoji;
            RecyclerView emojiRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (emojiRv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; this throws if the layout root is another
            // type.
            return new PanelEmotionLayoutBinding((ConstraintLayout) rootView, deleteEmojiIv,
                    deleteEmojiBgIv, emojiRv);
        }
        // Runs only after a break, turning the failing id into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
