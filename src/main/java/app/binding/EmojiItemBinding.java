/*
 * Binds the emoji list item: inflates its layout and resolves the one required text view under the
 * LinearLayout root. Both inflate overloads go through bind, so a layout lacking that child fails
 * the same way whether it was inflated here or elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class EmojiItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final android.widget.TextView emojiText;

    public EmojiItemBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView emojiText) {
        this.rootView = rootView;
        this.emojiText = emojiText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params that match
        // parent; the addView below attaches only on request, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_p2p_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiItemBinding bind(@NonNull View rootView) {
        int id = R.id.tvEmoji;
        TextView emojiText = ViewBindings.findChildViewById(rootView, id);
        // A missing child is reported by its resource name instead of producing a half-filled
        // binding.
        if (emojiText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new EmojiItemBinding((LinearLayout) rootView, emojiText);
    }
}
