/*
 * Binds the authorization-agree screen by finding an agree text, a square avatar image, a title
 * bar and a content text under a ConstraintLayout root. The inflate overloads inflate the layout
 * without attaching, add the root to the parent only on request, and then call bind. bind looks up
 * each child in order and throws with the first missing id, so a returned binding never holds a
 * null view.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.SquareImageView;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

public final class AuthorizationAgreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final SquareImageView avatar;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView contentText;

  public AuthorizationAgreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeText, @NonNull SquareImageView avatar,
      @NonNull BaseTitleBar titleBar, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.agreeText = agreeText;
    this.avatar = avatar;
    this.titleBar = titleBar;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not the parent, reaches bind; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_authorization_agree, parent, false);
    // A true flag with a null parent fails here, so callers that attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationAgreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If agree and content texts are both absent, the message names ctv_agree because it is looked
    // up first.
    missingId: {
      id = R.id.ctv_agree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.iv_head;
      SquareImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AuthorizationAgreeBinding((ConstraintLayout) rootView, agreeText, avatar,
          titleBar, contentText);
    }
    // The missing id is resolved to its resource name so the exception names the view rather than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
