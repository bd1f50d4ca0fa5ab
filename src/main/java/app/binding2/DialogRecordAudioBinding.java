/*
 * Ties the record-audio dialog layout to typed fields so callers reach its views without their own
 * lookups. inflate builds the tree from R.layout.dialog_record_audio and passes the root to bind.
 * bind finds six children by id and hands them, with the root cast to ConstraintLayout, to the
 * constructor, which stores them in final fields. bind returns an instance only when all six are
 * found; the first missing one ends the search with an exception naming its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.im.R;

public final class DialogRecordAudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseRecord;

  @NonNull
  public final LottieAnimationView ivLottie;

  @NonNull
  public final ImageView ivLottieBg;

  @NonNull
  public final Button recordSlideRange;

  @NonNull
  public final TextView tvRecordCountDown;

  @NonNull
  public final TextView tvRecordHint;

  public DialogRecordAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseRecord, @NonNull LottieAnimationView ivLottie,
      @NonNull ImageView ivLottieBg, @NonNull Button recordSlideRange,
      @NonNull TextView tvRecordCountDown, @NonNull TextView tvRecordHint) {
    this.rootView = rootView;
    this.ivCloseRecord = ivCloseRecord;
    this.ivLottie = ivLottie;
    this.ivLottieBg = ivLottieBg;
    this.recordSlideRange = recordSlideRange;
    this.tvRecordCountDown = tvRecordCountDown;
    this.tvRecordHint = tvRecordHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params on the XML root have nothing to resolve against and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. Inflating with true would return the
    // parent instead of the layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_record_audio, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with null this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordAudioBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before every lookup so that, on a miss, it holds the failed view's id. The
      // checks run in this order, so if iv_close_record and tv_record_hint are both missing,
      // iv_close_record is the one reported.
      id = R.id.iv_close_record;
      ImageView ivCloseRecord = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRecord == null) {
        break missingId;
      }

      id = R.id.iv_lottie;
      LottieAnimationView ivLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.iv_lottie_bg;
      ImageView ivLottieBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLottieBg == null) {
        break missingId;
      }

      id = R.id.iv_record_slide_range;
      Button recordSlideRange = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recordSlideRange == null) {
        break missingId;
      }

      id = R.id.tv_record_count_down;
      TextView tvRecordCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCountDown == null) {
        break missingId;
      }

      id = R.id.tv_record_hint;
      TextView tvRecordHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordHint == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new DialogRecordAudioBinding((ConstraintLayout) rootView, ivCloseRecord, ivLottie,
          ivLottieBg, recordSlideRange, tvRecordCountDown, tvRecordHint);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
