/*
 * Wraps the dialog_store_send layout: a root ConstraintLayout and sixteen children. These include
 * two ConstraintLayout groups, two CheckedTextViews, the custom CuteNumberView and
 * ImageSVGAContainer views, a CircleImageView, an ImageView and eight TextViews. inflate builds
 * the tree and passes it to bind. bind looks up the sixteen children one by one in alphabetical
 * field order, from clSelectNum to tvSendHint. It builds the holder only when all are found, and
 * otherwise throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.CuteNumberView;
import com.melmeren.tk.common.view.ImageSVGAContainer;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StoreSendDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectNum;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CheckedTextView ctvAdd;

  @NonNull
  public final CheckedTextView ctvSub;

  @NonNull
  public final CuteNumberView cuteNumberView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageSVGAContainer sVGAContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvColorName;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSendHint;

  /**
   * Takes seventeen arguments, the root plus sixteen children. The order must match the call in
   * bind, since many share a type, and a swap of two TextViews would go unnoticed by the compiler.
   */
  public StoreSendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectNum, @NonNull ConstraintLayout clTop,
      @NonNull CheckedTextView ctvAdd, @NonNull CheckedTextView ctvSub,
      @NonNull CuteNumberView cuteNumberView, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivImage, @NonNull ImageSVGAContainer sVGAContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvColorName, @NonNull TextView tvConfirm,
      @NonNull TextView tvGiftName, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvSendHint) {
    this.rootView = rootView;
    this.clSelectNum = clSelectNum;
    this.clTop = clTop;
    this.ctvAdd = ctvAdd;
    this.ctvSub = ctvSub;
    this.cuteNumberView = cuteNumberView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.sVGAContainer = sVGAContainer;
    this.tvCancel = tvCancel;
    this.tvColorName = tvColorName;
    this.tvConfirm = tvConfirm;
    this.tvGiftName = tvGiftName;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSendHint = tvSendHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; the view is added afterwards only if requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_store_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSendDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. If both clTop and tvMore are missing, only clTop is
    // reported, because it is checked earlier.
    missingId: {
      id = R.id.clSelectNum;
      ConstraintLayout clSelectNum = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSelectNum == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ctvAdd;
      // Both stepper controls are CheckedTextView, so the layout must use that class or a subclass
      // for ctvAdd and ctvSub.
      CheckedTextView ctvAdd = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (ctvAdd == null) {
        break missingId;
      }

      id = R.id.ctvSub;
      CheckedTextView ctvSub = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (ctvSub == null) {
        break missingId;
      }

      id = R.id.cuteNumberView;
      CuteNumberView cuteNumberView = (CuteNumberView) ViewBindings.findChildViewById(rootView, id);
      if (cuteNumberView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.sVGAContainer;
      // A custom container type; a view with this id but of another class would throw
      // ClassCastException, not the missing-id error.
      ImageSVGAContainer sVGAContainer = (ImageSVGAContainer) ViewBindings.findChildViewById(rootView, id);
      if (sVGAContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvColorName;
      TextView tvColorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorName == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSendHint;
      TextView tvSendHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendHint == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. The root must be a ConstraintLayout or
      // the cast fails.
      return new StoreSendDialogBinding((ConstraintLayout) rootView, clSelectNum, clTop, ctvAdd,
          ctvSub, cuteNumberView, ivAvatar, ivImage, sVGAContainer, tvCancel, tvColorName,
          tvConfirm, tvGiftName, tvMore, tvName, tvNumber, tvSendHint);
    }
    // id still holds whichever lookup broke out, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
