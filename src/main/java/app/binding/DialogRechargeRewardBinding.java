/*
 * Binds dialog_recharge_reward, whose ConstraintLayout root holds an image and a text view. bind
 * treats the root itself as llAwardRoot, then looks up the image and the text and throws on the
 * first one missing. Callers reach the root, image and text through the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class DialogRechargeRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llAwardRoot;

  @NonNull
  public final AppCompatImageView rewardDialogImage;

  @NonNull
  public final AppCompatTextView tvText;

  /**
   * rootView and llAwardRoot receive the same object when built by bind, since both come from the
   * layout root.
   */
  public DialogRechargeRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llAwardRoot, @NonNull AppCompatImageView rewardDialogImage,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.llAwardRoot = llAwardRoot;
    this.rewardDialogImage = rewardDialogImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the layout root because attaching is done separately. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_recharge_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeRewardBinding bind(@NonNull View rootView) {
    // The first missing required child view breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when both children exist.
      ConstraintLayout llAwardRoot = (ConstraintLayout) rootView;

      // The layout id is image, while the field is named rewardDialogImage; a lookup failure
      // reports the image resource name.
      id = R.id.image;
      AppCompatImageView rewardDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardDialogImage == null) {
        break missingId;
      }

      id = R.id.tvText;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same view already held as llAwardRoot.
      return new DialogRechargeRewardBinding((ConstraintLayout) rootView, llAwardRoot,
          rewardDialogImage, tvText);
    }
    // For example, a layout without tvText leaves id at R.id.tvText, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
