/*
 * Binds the home tips item layout to typed view references: inflate loads the item, and bind finds
 * the two images, the three text views and the TagHomeView under the root and stores them with the
 * RelativeLayout root. Lookups run in constructor order, and the first one that returns null ends
 * the search, so a returned binding never holds a null field. The object keeps no other state, and
 * callers read the public fields directly after inflate or bind.
 */
package app.home.binding;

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

import com.melmeren.tk.common.view.TagHomeView;
import com.melmeren.tk.home.R;

public final class HomeTipsItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView audioSignIv;

    @NonNull
    public final TextView hiTv;

    @NonNull
    public final TextView introduceTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ImageView portraitIv;

    @NonNull
    public final TagHomeView tagTfl;

    public HomeTipsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioSignIv,
            @NonNull TextView hiTv, @NonNull TextView introduceTv, @NonNull TextView nameTv,
            @NonNull ImageView portraitIv, @NonNull TagHomeView tagTfl) {
        this.rootView = rootView;
        this.audioSignIv = audioSignIv;
        this.hiTv = hiTv;
        this.introduceTv = introduceTv;
        this.nameTv = nameTv;
        this.portraitIv = portraitIv;
        this.tagTfl = tagTfl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTipsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater derive layout params from the
        // parent's type. The item is added only in the branch below, because inflate with attach
        // true would return the parent rather than the item root that bind needs.
        View root = inflater.inflate(R.layout.item_home_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTipsItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one breaks out it still holds that view's
        // id. For example, if hiTv is absent, the message names hiTv's resource, not
        // audioSignIv's.
        int id;
        missingId: {
            id = R.id.audioSignIv;
            ImageView audioSignIv = ViewBindings.findChildViewById(rootView, id);
            if (audioSignIv == null) {
                break missingId;
            }

            id = R.id.hiTv;
            TextView hiTv = ViewBindings.findChildViewById(rootView, id);
            if (hiTv == null) {
                break missingId;
            }

            id = R.id.introduceTv;
            TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
            if (introduceTv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.portraitIv;
            ImageView portraitIv = ViewBindings.findChildViewById(rootView, id);
            if (portraitIv == null) {
                break missingId;
            }

            id = R.id.tagTfl;
            TagHomeView tagTfl = ViewBindings.findChildViewById(rootView, id);
            if (tagTfl == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the cast throws ClassCastException otherwise.
            return new HomeTipsItemBinding((RelativeLayout) rootView, audioSignIv, hiTv,
                    introduceTv, nameTv, portraitIv, tagTfl);
        }
        // This runs only after a break; getResourceName turns the integer id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
