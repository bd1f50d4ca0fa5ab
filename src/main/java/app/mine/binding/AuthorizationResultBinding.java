/*
 * Binds the authorization-result screen by finding a checked confirm text, a circular avatar, a
 * title bar and four text views under a ConstraintLayout root. The inflate overloads inflate the
 * layout detached, attach it only when asked, and delegate to bind. bind fetches the seven
 * children in field order and stops at the first one that is absent, naming its id in a
 * NullPointerException. A binding that is returned therefore has every field set.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AuthorizationResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A CheckedTextView, so it carries a checked state as well as text.
   */
  @NonNull
  public final CheckedTextView sureText;

  /**
   * Circular avatar image from the circleimageview library.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView authSuccessText;

  @NonNull
  public final TextView changeAvatarText;

  @NonNull
  public final TextView changeAvatarHintText;

  @NonNull
  public final TextView realAvatarText;

  public AuthorizationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView sureText, @NonNull CircleImageView avatar,
      @NonNull BaseTitleBar titleBar, @NonNull TextView authSuccessText,
      @NonNull TextView changeAvatarText, @NonNull TextView changeAvatarHintText,
      @NonNull TextView realAvatarText) {
    this.rootView = rootView;
    this.sureText = sureText;
    this.avatar = avatar;
    this.titleBar = titleBar;
    this.authSuccessText = authSuccessText;
    this.changeAvatarText = changeAvatarText;
    this.changeAvatarHintText = changeAvatarHintText;
    this.realAvatarText = realAvatarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation gives bind the layout's own root; passing the parent still supplies it
    // with the parent's layout params.
    View root = inflater.inflate(R.layout.activity_authorization_result, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With seven required views, a layout missing only tv_real_avatar passes six lookups before
    // breaking out with that last id.
    missingId: {
      id = R.id.ctv_sure;
      CheckedTextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_auth_success;
      TextView authSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (authSuccessText == null) {
        break missingId;
      }

      id = R.id.tv_change_avatar;
      TextView changeAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarText == null) {
        break missingId;
      }

      id = R.id.tv_change_avatar_hint;
      TextView changeAvatarHintText = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarHintText == null) {
        break missingId;
      }

      id = R.id.tv_real_avatar;
      TextView realAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (realAvatarText == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout.
      return new AuthorizationResultBinding((ConstraintLayout) rootView, sureText, avatar, titleBar,
          authSuccessText, changeAvatarText, changeAvatarHintText, realAvatarText);
    }
    // Converts the failing id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
