/*
 * Holds typed references to the views of the audio call layout, so screen code reaches them
 * without looking them up by id. inflate builds the view tree and passes it to bind, which finds
 * each required child in a fixed order and throws naming the first id it cannot find. The charge
 * strip is held as its own LayoutChargeTipsBinding rather than as a view, and getRoot hands back
 * the ConstraintLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.LayoutChargeTipsBinding;
import com.melmeren.tk.im.R;

/**
 * Binds R.layout.activity_audio_chat: the audio call screen (calling and incoming controls, timer,
 * the peer's card, price and the recharge strip).
 */
public final class AudioChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCalling;

  @NonNull
  public final ConstraintLayout layoutIncoming;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMinimize;

  @NonNull
  public final TextView tvHangUp;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvRefuse;

  /**
   * The microphone and speaker controls are CheckedTextViews, so each carries its own checked
   * state.
   */
  @NonNull
  public final CheckedTextView tvMicrophone;

  @NonNull
  public final CheckedTextView tvSpeaker;

  /**
   * This is a binding, not a view. The charge strip's own views are reached through it, and its
   * root is the view found by the layout_charge id.
   */
  @NonNull
  public final LayoutChargeTipsBinding layoutCharge;

  @NonNull
  public final TextView tvBuyDiamond;

  @NonNull
  public final TextView tvAudioPrice;

  @NonNull
  public final TextView tvCallStatus;

  /**
   * Only stores what it is given. All lookups and null checks happen in bind.
   */
  public AudioChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCalling,
      @NonNull ConstraintLayout layoutIncoming,
      @NonNull Chronometer chronometer,
      @NonNull TextView tvNickname,
      @NonNull ImageView ivBackground,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMinimize,
      @NonNull TextView tvHangUp,
      @NonNull TextView tvAnswer,
      @NonNull TextView tvRefuse,
      @NonNull CheckedTextView tvMicrophone,
      @NonNull CheckedTextView tvSpeaker,
      @NonNull LayoutChargeTipsBinding layoutCharge,
      @NonNull TextView tvBuyDiamond,
      @NonNull TextView tvAudioPrice,
      @NonNull TextView tvCallStatus) {
    this.rootView = rootView;
    this.layoutCalling = layoutCalling;
    this.layoutIncoming = layoutIncoming;
    this.chronometer = chronometer;
    this.tvNickname = tvNickname;
    this.ivBackground = ivBackground;
    this.ivAvatar = ivAvatar;
    this.ivMinimize = ivMinimize;
    this.tvHangUp = tvHangUp;
    this.tvAnswer = tvAnswer;
    this.tvRefuse = tvRefuse;
    this.tvMicrophone = tvMicrophone;
    this.tvSpeaker = tvSpeaker;
    this.layoutCharge = layoutCharge;
    this.tvBuyDiamond = tvBuyDiamond;
    this.tvAudioPrice = tvAudioPrice;
    this.tvCallStatus = tvCallStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, as
    // LayoutInflater does for a null root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so the returned view
    // is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_audio_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioChatBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: every failed lookup breaks out with id still holding the id that failed.
    // The code after the block is reached only on a miss, because success returns from inside.
    missingId: {
      id = R.id.layout_calling;
      // findChildViewById searches below rootView, so rootView itself is never matched.
      ConstraintLayout layoutCalling = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalling == null) {
        break missingId;
      }

      id = R.id.layout_incoming;
      ConstraintLayout layoutIncoming = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncoming == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_minimize;
      ImageView ivMinimize = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimize == null) {
        break missingId;
      }

      id = R.id.tv_hang_up;
      TextView tvHangUp = ViewBindings.findChildViewById(rootView, id);
      if (tvHangUp == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_microphone;
      CheckedTextView tvMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      CheckedTextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.layout_charge;
      // Looked up as a plain View and then wrapped in LayoutChargeTipsBinding. The field keeps the
      // wrapper.
      View layoutCharge = ViewBindings.findChildViewById(rootView, id);
      if (layoutCharge == null) {
        break missingId;
      }
      LayoutChargeTipsBinding binding_layoutCharge = LayoutChargeTipsBinding.bind(layoutCharge);

      id = R.id.tv_buy_diamond;
      TextView tvBuyDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDiamond == null) {
        break missingId;
      }

      id = R.id.tv_audio_price;
      TextView tvAudioPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPrice == null) {
        break missingId;
      }

      id = R.id.tv_call_status;
      TextView tvCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The arguments follow the constructor's
      // order.
      return new AudioChatBinding((ConstraintLayout) rootView, layoutCalling, layoutIncoming, chronometer, tvNickname, ivBackground, ivAvatar, ivMinimize, tvHangUp, tvAnswer, tvRefuse, tvMicrophone, tvSpeaker, binding_layoutCharge, tvBuyDiamond, tvAudioPrice, tvCallStatus);
    }
    // getResourceName gives the full resource name, package, type and entry together, so the
    // message shows which view is missing, for example the one named tv_speaker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
