/*
 * Exposes the three required children of activity_settings_faceunity, an ImageView, a TextureView
 * and a title bar, under a RelativeLayout root. The inflate methods build that tree and hand it to
 * bind. bind looks up each id, returns a binding when all are present, and otherwise throws with
 * the first missing id's resource name.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SettingsFaceunityBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView effectIv;

    /**
     * Held as a plain TextureView reference; anything drawn into it is set up by the code that
     * uses this binding.
     */
    @NonNull
    public final TextureView textureView;

    @NonNull
    public final BaseTitleBar titleBar;

    public SettingsFaceunityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView effectIv,
            @NonNull TextureView textureView, @NonNull BaseTitleBar titleBar) {
        this.rootView = rootView;
        this.effectIv = effectIv;
        this.textureView = textureView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsFaceunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsFaceunityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies LayoutParams; addView then
        // attaches the root if requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_settings_faceunity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsFaceunityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Three lookups in order: effectIv, textureView, titleBar. With effectIv found and
        // textureView absent, id is left at R.id.textureView and titleBar is never searched for.
        missingId: {
            id = R.id.effectIv;
            ImageView effectIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (effectIv == null) {
                break missingId;
            }

            id = R.id.textureView;
            TextureView textureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            BaseTitleBar titleBar = (BaseTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; this cast is the only check on it, and it runs
            // after all three children are found.
            return new SettingsFaceunityBinding((RelativeLayout) rootView, effectIv, textureView,
                    titleBar);
        }
        // Converts the int id to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
