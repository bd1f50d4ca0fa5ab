package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Holds the views of panel_emotion_layout: a ConstraintLayout root and three required children,
 * each checked in bind.
 */
public final class PanelEmotionLayoutBinding implements c_2 {
    @o0_2
    public final ConstraintLayout rootLayout;

    @o0_2
    public final ImageView deleteEmojiIv;

    @o0_2
    public final ImageView deleteEmojiBgIv;

    @o0_2
    public final RecyclerView emojiRv;

    public PanelEmotionLayoutBinding(
            @o0_2 ConstraintLayout rootLayout,
            @o0_2 ImageView deleteEmojiIv,
            @o0_2 ImageView deleteEmojiBgIv,
            @o0_2 RecyclerView emojiRv
    ) {
        this.rootLayout = rootLayout;
        this.deleteEmojiIv = deleteEmojiIv;
        this.deleteEmojiBgIv = deleteEmojiBgIv;
        this.emojiRv = emojiRv;
    }

    @Override
    @o0_2
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @o0_2
    public static PanelEmotionLayoutBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static PanelEmotionLayoutBinding inflate(
            @o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params. With attachToParent true, it must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.panel_emotion_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static PanelEmotionLayoutBinding bind(@o0_2 View rootView) {
        int id;
        missingId:
        {
            // The layout ids mix camel case and underscores, and none match the field names. Each
            // id must match the layout file exactly, or the lookup yields null and bind throws.
            id = R.id.ivDeleteEmoji;
            ImageView deleteEmojiIv = (ImageView) d_2.a(rootView, id);
            if (deleteEmojiIv == null) {
                break missingId;
            }

            id = R.id.iv_delete_emoji_bg;
            ImageView deleteEmojiBgIv = (ImageView) d_2.a(rootView, id);
            if (deleteEmojiBgIv == null) {
                break missingId;
            }

            id = R.id.rv_emoji;
            RecyclerView emojiRv = (RecyclerView) d_2.a(rootView, id);
            if (emojiRv == null) {
                break missingId;
            }

            return new PanelEmotionLayoutBinding((ConstraintLayout) rootView, deleteEmojiIv,
                    deleteEmojiBgIv, emojiRv);
        }
        // Reached only through a break. id still holds the failed lookup: for example, rv_emoji
        // when both image views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
