/*
 * Binds a layout whose outermost view is a LinearLayout to seven typed child views: a circular
 * avatar image and six TextViews. Both inflate overloads inflate the layout and end in bind. bind
 * finds each child by ID under the given root and returns a binding only when every one is
 * present; otherwise it throws with the resource name of the first absent view.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogExitChatGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentHint;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvNickName;

  public DialogExitChatGuideBinding(@NonNull LinearLayout root,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvContentHint, @NonNull TextView tvMsgCount,
      @NonNull TextView tvNickName) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvContentHint = tvContentHint;
    this.tvMsgCount = tvMsgCount;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExitChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until a caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitChatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done by hand below, so parent must be non-null when
    // attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_exit_chat_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitChatGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and stop at the first null, so id names only the first
    // missing view. For example, if both tvContent and tvNickName are absent, the error names
    // tvContent.
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentHint;
      TextView tvContentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHint == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; six of them are TextViews, so
      // swapping two would still compile and bind the wrong views.
      return new DialogExitChatGuideBinding((LinearLayout) rootView, ivAvatar, tvCancel, tvConfirm,
          tvContent, tvContentHint, tvMsgCount, tvNickName);
    }
    // getResourceName converts the numeric id into its "package:type/entry" name so the exception
    // message is readable; the local String reuses the label's name, which Java keeps in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
