/*
 * Binds the dialog_user_protocol layout to typed fields: a RelativeLayout root with a cancel text,
 * a confirm button and a content text. The inflate overloads create the view and forward it to
 * bind. bind looks up the three children in order and either returns a binding holding all of them
 * or throws, naming the first one missing.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.login.R;

public final class UserProtocolDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView contentTv;

  public UserProtocolDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull Button confirmBtn, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmBtn = confirmBtn;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProtocolDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that, after a break, it names the missing view. If
    // confirmBtn is absent, the message names R.id.confirmBtn and contentTv is never looked for.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      return new UserProtocolDialogBinding((RelativeLayout) rootView, cancelTv, confirmBtn,
          contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
