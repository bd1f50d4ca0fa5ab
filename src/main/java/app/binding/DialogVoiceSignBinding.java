/*
 * Binds the dialog_voice_sign layout, whose LinearLayout root holds ten required children: text
 * views for cancel, title, time and tips, delete and done images, a hint row, a RecordButton, a
 * TagFlowLayout and a LottieAnimationView. Either inflate overload creates the tree and passes its
 * root to bind, and bind can also be called alone on an existing tree. Lookups run one after
 * another in a fixed order, and the first that comes back null aborts the whole binding with an
 * exception naming its id, so a binding object never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.common.R;
import com.melmeren.tk.mine.ui.edit.detail.view.RecordButton;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogVoiceSignBinding implements ViewBinding {
    /**
     * The layout root itself; getRoot returns it typed as LinearLayout rather than View.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final ImageView deleteIv;

    @NonNull
    public final ImageView doneIv;

    /**
     * A LinearLayout found by id inside the tree, distinct from rootLayout even though both share
     * the type.
     */
    @NonNull
    public final LinearLayout llTopHint;

    /**
     * bind casts the view found at recordButton to this custom class, so the layout must declare
     * RecordButton or a subclass at that id.
     */
    @NonNull
    public final RecordButton recordButton;

    @NonNull
    public final TagFlowLayout tagTfl;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LottieAnimationView voiceLottie;

    @NonNull
    public final TextView voiceTimeTv;

    @NonNull
    public final TextView voiceTipsTv;

    public DialogVoiceSignBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView cancelTv,
            @NonNull ImageView deleteIv,
            @NonNull ImageView doneIv,
            @NonNull LinearLayout llTopHint,
            @NonNull RecordButton recordButton,
            @NonNull TagFlowLayout tagTfl,
            @NonNull TextView tvTitle,
            @NonNull LottieAnimationView voiceLottie,
            @NonNull TextView voiceTimeTv,
            @NonNull TextView voiceTipsTv
    ) {
        this.rootLayout = rootLayout;
        this.cancelTv = cancelTv;
        this.deleteIv = deleteIv;
        this.doneIv = doneIv;
        this.llTopHint = llTopHint;
        this.recordButton = recordButton;
        this.tagTfl = tagTfl;
        this.tvTitle = tvTitle;
        this.voiceLottie = voiceLottie;
        this.voiceTimeTv = voiceTimeTv;
        this.voiceTipsTv = voiceTipsTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogVoiceSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to size the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVoiceSignBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Always inflates without attaching so the returned view is the layout root. Attaching is
        // done afterwards and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_voice_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVoiceSignBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup; a null result breaks out of the block with id still
        // set to the failed lookup, which the code after the block turns into the error message.
        missingId:
        {
            id = R.id.cancelTv;
            TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.deleteIv;
            ImageView deleteIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.doneIv;
            ImageView doneIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (doneIv == null) {
                break missingId;
            }

            id = R.id.llTopHint;
            LinearLayout llTopHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTopHint == null) {
                break missingId;
            }

            // The cast to RecordButton, like every cast here, throws ClassCastException rather
            // than breaking out if a view with this id exists but is of another class.
            id = R.id.recordButton;
            RecordButton recordButton = (RecordButton) ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }

            id = R.id.tagTfl;
            TagFlowLayout tagTfl = (TagFlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagTfl == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.voiceLottie;
            LottieAnimationView voiceLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (voiceLottie == null) {
                break missingId;
            }

            id = R.id.voiceTimeTv;
            TextView voiceTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (voiceTimeTv == null) {
                break missingId;
            }

            // Last of ten checks; if cancelTv and voiceTipsTv were both missing, only cancelTv
            // would be named because checking stops at the first null.
            id = R.id.voiceTipsTv;
            TextView voiceTipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (voiceTipsTv == null) {
                break missingId;
            }

            // Reached with all ten views found; the root is cast to LinearLayout.
            return new DialogVoiceSignBinding((LinearLayout) rootView, cancelTv, deleteIv, doneIv,
                    llTopHint, recordButton, tagTfl, tvTitle, voiceLottie, voiceTimeTv, voiceTipsTv);
        }
        // Resolves the failing id to its resource name for the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
