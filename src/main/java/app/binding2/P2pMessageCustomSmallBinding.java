/*
 * Binds the item_p2p_message_custom_small_scrip layout, whose children come in left and right
 * pairs: groups, nested ConstraintLayouts, voice rows, Lottie animations, and content, label and
 * voice texts. inflate produces the tree and passes it to bind, which checks fourteen child ids
 * one after another and throws naming the first absent one. The root is exposed twice, as rootView
 * and as root, both taken from a cast of the view passed to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.im.R;

public final class P2pMessageCustomSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * groupLeft and groupRight are ConstraintLayout Group helpers, which apply visibility changes to
   * every view they reference in the layout rather than containing views themselves.
   */
  @NonNull
  public final Group groupLeft;

  @NonNull
  public final Group groupRight;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  /**
   * Same object as rootView, set from the cast of the root in bind rather than from a lookup, so
   * it can never be missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout llVoiceLeft;

  @NonNull
  public final LinearLayout llVoiceRight;

  /**
   * Lottie animation views; the layout must declare this class or a subclass for the lookup in
   * bind to assign without a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieLeft;

  @NonNull
  public final LottieAnimationView lottieRight;

  @NonNull
  public final TextView tvContentLeft;

  @NonNull
  public final TextView tvContentRight;

  @NonNull
  public final TextView tvLabelLeft;

  @NonNull
  public final TextView tvLabelRight;

  @NonNull
  public final TextView tvVoiceLeft;

  @NonNull
  public final TextView tvVoiceRight;

  public P2pMessageCustomSmallBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupLeft,
      @NonNull Group groupRight, @NonNull ConstraintLayout layoutLeft,
      @NonNull ConstraintLayout layoutRight, @NonNull ConstraintLayout root,
      @NonNull LinearLayout llVoiceLeft, @NonNull LinearLayout llVoiceRight,
      @NonNull LottieAnimationView lottieLeft, @NonNull LottieAnimationView lottieRight,
      @NonNull TextView tvContentLeft, @NonNull TextView tvContentRight,
      @NonNull TextView tvLabelLeft, @NonNull TextView tvLabelRight, @NonNull TextView tvVoiceLeft,
      @NonNull TextView tvVoiceRight) {
    this.rootView = rootView;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.root = root;
    this.llVoiceLeft = llVoiceLeft;
    this.llVoiceRight = llVoiceRight;
    this.lottieLeft = lottieLeft;
    this.lottieRight = lottieRight;
    this.tvContentLeft = tvContentLeft;
    this.tvContentRight = tvContentRight;
    this.tvLabelLeft = tvLabelLeft;
    this.tvLabelRight = tvLabelRight;
    this.tvVoiceLeft = tvVoiceLeft;
    this.tvVoiceRight = tvVoiceRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pMessageCustomSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pMessageCustomSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached by hand below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_p2p_message_custom_small_scrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pMessageCustomSmallBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Ids in this layout use underscores, as in group_left, while fields use camel case, so a
      // rename has to touch both.
      id = R.id.group_left;
      Group groupLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupLeft == null) {
        break missingId;
      }

      id = R.id.group_right;
      Group groupRight = ViewBindings.findChildViewById(rootView, id);
      if (groupRight == null) {
        break missingId;
      }

      // The two inner ConstraintLayouts are found by id like any other child; neither is the root.
      id = R.id.layout_left;
      ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // No lookup for root: it is the bound view itself, so the later cast in the return yields
      // the same reference. A root that is not a ConstraintLayout throws ClassCastException here,
      // before the remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ll_voice_left;
      LinearLayout llVoiceLeft = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceLeft == null) {
        break missingId;
      }

      id = R.id.ll_voice_right;
      LinearLayout llVoiceRight = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceRight == null) {
        break missingId;
      }

      id = R.id.lottie_left;
      LottieAnimationView lottieLeft = ViewBindings.findChildViewById(rootView, id);
      if (lottieLeft == null) {
        break missingId;
      }

      id = R.id.lottie_right;
      LottieAnimationView lottieRight = ViewBindings.findChildViewById(rootView, id);
      if (lottieRight == null) {
        break missingId;
      }

      id = R.id.tv_content_left;
      TextView tvContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLeft == null) {
        break missingId;
      }

      id = R.id.tv_content_right;
      TextView tvContentRight = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRight == null) {
        break missingId;
      }

      id = R.id.tv_label_left;
      TextView tvLabelLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLeft == null) {
        break missingId;
      }

      id = R.id.tv_label_right;
      TextView tvLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_voice_left;
      TextView tvVoiceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLeft == null) {
        break missingId;
      }

      id = R.id.tv_voice_right;
      TextView tvVoiceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRight == null) {
        break missingId;
      }

      // rootView and root both receive the bound view, so either one reaches the same
      // ConstraintLayout.
      return new P2pMessageCustomSmallBinding((ConstraintLayout) rootView, groupLeft, groupRight,
          layoutLeft, layoutRight, root, llVoiceLeft, llVoiceRight, lottieLeft, lottieRight,
          tvContentLeft, tvContentRight, tvLabelLeft, tvLabelRight, tvVoiceLeft, tvVoiceRight);
    }
    // id holds the first failing id, for example R.id.ll_voice_left when the four lookups before
    // it passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
