/*
 * Binds the layout_pair_success layout: a ConstraintLayout root with a Button, a Lottie animation
 * view, two CircleImageViews and a TextView. bind looks up each child by id and casts it to its
 * field type. The views declared in the layout must therefore match these library types, or bind
 * throws ClassCastException. Both inflate methods end in bind, and a returned instance has all six
 * fields set.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.melmeren.tk.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PairSuccessBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendMsg;

  /**
   * ivAni is a LottieAnimationView. This binding only keeps the reference; nothing here starts or
   * stops its animation.
   */
  @NonNull
  public final LottieAnimationView ivAni;

  /**
   * ivLeftHead and ivRightHead have the same type and are told apart only by their ids,
   * iv_left_head and iv_right_head.
   */
  @NonNull
  public final CircleImageView ivLeftHead;

  @NonNull
  public final CircleImageView ivRightHead;

  @NonNull
  public final TextView tvGoOn;

  /**
   * The two CircleImageView parameters are adjacent and share a type, so swapping them at a call
   * site compiles without error.
   */
  public PairSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendMsg,
      @NonNull LottieAnimationView ivAni, @NonNull CircleImageView ivLeftHead,
      @NonNull CircleImageView ivRightHead, @NonNull TextView tvGoOn) {
    this.rootView = rootView;
    this.btnSendMsg = btnSendMsg;
    this.ivAni = ivAni;
    this.ivLeftHead = ivLeftHead;
    this.ivRightHead = ivRightHead;
    this.tvGoOn = tvGoOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it in the next step when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pair_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup order is btn_send_msg, iv_ani, iv_left_head, iv_right_head, tv_go_on, and only
      // the first missing id is reported.
      id = R.id.btn_send_msg;
      Button btnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.iv_ani;
      LottieAnimationView ivAni = ViewBindings.findChildViewById(rootView, id);
      if (ivAni == null) {
        break missingId;
      }

      id = R.id.iv_left_head;
      CircleImageView ivLeftHead = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHead == null) {
        break missingId;
      }

      id = R.id.iv_right_head;
      CircleImageView ivRightHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHead == null) {
        break missingId;
      }

      id = R.id.tv_go_on;
      TextView tvGoOn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOn == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; it is checked only after all five children were
      // found.
      return new PairSuccessBinding((ConstraintLayout) rootView, btnSendMsg, ivAni, ivLeftHead,
          ivRightHead, tvGoOn);
    }
    // For example, if iv_right_head is absent, id holds R.id.iv_right_head and the message ends in
    // :id/iv_right_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
