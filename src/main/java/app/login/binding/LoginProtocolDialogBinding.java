/*
 * Binds the dialog_login_protocol layout to typed fields: a LinearLayout root holding an agree
 * text, a cancel image, a content text and an inner RelativeLayout. The inflate overloads build
 * the view and pass it to bind. bind looks up each child by id and either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.login.R;

public final class LoginProtocolDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final TextView contentTv;

  /**
   * Found by the id root, this is a child RelativeLayout and not the same view as rootView.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  public LoginProtocolDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeTv,
      @NonNull ImageView cancelIv, @NonNull TextView contentTv,
      @NonNull RelativeLayout contentRoot) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.cancelIv = cancelIv;
    this.contentTv = contentTv;
    this.contentRoot = contentRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_login_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginProtocolDialogBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in a fixed order, and the first null one breaks out with id still set
    // to it. For example, a missing cancelIv reports R.id.cancelIv, and contentTv and root are
    // never searched.
    missingId: {
      id = R.id.agreeTv;
      TextView agreeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.cancelIv;
      ImageView cancelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout contentRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all children are found.
      return new LoginProtocolDialogBinding((LinearLayout) rootView, agreeTv, cancelIv, contentTv,
          contentRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
