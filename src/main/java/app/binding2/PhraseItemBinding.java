/*
 * Binds one phrase row. inflate builds the item layout from the common module's resources, and
 * bind looks up all eight child views by id and wraps them with the LinearLayout root. The adapter
 * then reaches each row's views through the public fields, with no further lookups.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

/**
 * Binding for item_phrase (a 常用语 row of PhraseAdapter): title, audit tag and edit icon, then the
 * optional image, voice length and text, an add row and a bottom line.
 */
public final class PhraseItemBinding implements ViewBinding {

    /**
     * The inflated row itself; bind requires the layout root to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvAudit;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvVoice;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final LinearLayout llAdd;

    /**
     * Declared as a plain View, so any view type under that id is accepted.
     */
    @NonNull
    public final View line;

    public PhraseItemBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView tvTitle,
        @NonNull TextView tvAudit,
        @NonNull ImageView ivEdit,
        @NonNull ImageView ivIcon,
        @NonNull TextView tvVoice,
        @NonNull TextView tvContent,
        @NonNull LinearLayout llAdd,
        @NonNull View line
    ) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvAudit = tvAudit;
        this.ivEdit = ivEdit;
        this.ivIcon = ivIcon;
        this.tvVoice = tvVoice;
        this.tvContent = tvContent;
        this.llAdd = llAdd;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhraseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhraseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToParent false and adding afterwards keeps bind working on the row
        // root rather than on the parent; when attachToParent is true the parent must not be null.
        View root = inflater.inflate(R.layout.item_phrase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhraseItemBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order and the first null breaks out, so only the first
        // missing view is reported even when several are absent.
        int id = R.id.tvTitle;
        missingId: {
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvAudit;
            TextView tvAudit = ViewBindings.findChildViewById(rootView, id);
            if (tvAudit == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // Every view is required here, including the image, voice and text views; bind has no
            // optional lookups.
            id = R.id.tvVoice;
            TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvVoice == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.llAdd;
            LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
            if (llAdd == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // All nine fields are set by this one constructor call, so a returned binding never
            // holds a null view.
            return new PhraseItemBinding((LinearLayout) rootView, tvTitle, tvAudit, ivEdit, ivIcon, tvVoice,
                tvContent, llAdd, line);
        }
        // id still holds the id whose lookup failed, turned into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
