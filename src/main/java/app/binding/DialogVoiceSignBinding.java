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

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Holds the views of the dialog_voice_sign layout. All of them are resolved once in bind, so every
 * field is non-null once an instance exists.
 */
public final class DialogVoiceSignBinding implements c_2 {
    @o0_2
    public final LinearLayout rootLayout;

    @o0_2
    public final TextView cancelTv;

    @o0_2
    public final ImageView deleteIv;

    @o0_2
    public final ImageView doneIv;

    @o0_2
    public final LinearLayout llTopHint;

    @o0_2
    public final RecordButton recordButton;

    @o0_2
    public final TagFlowLayout tagTfl;

    @o0_2
    public final TextView tvTitle;

    @o0_2
    public final LottieAnimationView voiceLottie;

    @o0_2
    public final TextView voiceTimeTv;

    @o0_2
    public final TextView voiceTipsTv;

    public DialogVoiceSignBinding(
            @o0_2 LinearLayout rootLayout,
            @o0_2 TextView cancelTv,
            @o0_2 ImageView deleteIv,
            @o0_2 ImageView doneIv,
            @o0_2 LinearLayout llTopHint,
            @o0_2 RecordButton recordButton,
            @o0_2 TagFlowLayout tagTfl,
            @o0_2 TextView tvTitle,
            @o0_2 LottieAnimationView voiceLottie,
            @o0_2 TextView voiceTimeTv,
            @o0_2 TextView voiceTipsTv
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
    @o0_2
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @o0_2
    public static DialogVoiceSignBinding inflate(@o0_2 LayoutInflater inflater) {
        // The root is inflated without a parent, so it gets no layout params from any container.
        return inflate(inflater, null, false);
    }

    @o0_2
    public static DialogVoiceSignBinding inflate(
            @o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is never attached during inflation. parent only shapes the root's layout
        // params, and attaching is done below with addView. When attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_voice_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static DialogVoiceSignBinding bind(@o0_2 View rootView) {
        // id is assigned before each lookup. After a null result, it still names the view that was
        // not found, and the error message after the block uses it.
        int id;
        // Lookups run in field order. The first null result breaks out of the block and skips the
        // rest, so only one missing id is ever reported.
        missingId:
        {
            id = R.id.cancelTv;
            TextView cancelTv = (TextView) d_2.a(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.deleteIv;
            ImageView deleteIv = (ImageView) d_2.a(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.doneIv;
            ImageView doneIv = (ImageView) d_2.a(rootView, id);
            if (doneIv == null) {
                break missingId;
            }

            id = R.id.llTopHint;
            LinearLayout llTopHint = (LinearLayout) d_2.a(rootView, id);
            if (llTopHint == null) {
                break missingId;
            }

            id = R.id.recordButton;
            RecordButton recordButton = (RecordButton) d_2.a(rootView, id);
            if (recordButton == null) {
                break missingId;
            }

            id = R.id.tagTfl;
            TagFlowLayout tagTfl = (TagFlowLayout) d_2.a(rootView, id);
            if (tagTfl == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) d_2.a(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.voiceLottie;
            LottieAnimationView voiceLottie = (LottieAnimationView) d_2.a(rootView, id);
            if (voiceLottie == null) {
                break missingId;
            }

            id = R.id.voiceTimeTv;
            TextView voiceTimeTv = (TextView) d_2.a(rootView, id);
            if (voiceTimeTv == null) {
                break missingId;
            }

            id = R.id.voiceTipsTv;
            TextView voiceTipsTv = (TextView) d_2.a(rootView, id);
            if (voiceTipsTv == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout. Any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new DialogVoiceSignBinding((LinearLayout) rootView, cancelTv, deleteIv, doneIv,
                    llTopHint, recordButton, tagTfl, tvTitle, voiceLottie, voiceTimeTv, voiceTipsTv);
        }
        // Reached only through a break. getResourceName yields the full "package:type/entry" form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
