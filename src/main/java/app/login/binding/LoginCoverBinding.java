/*
 * Turns activity_login_cover into typed fields for the login screen. inflate inflates the layout
 * detached and then calls bind. bind resolves the eight child views by id in field order and
 * constructs the binding only when all of them are found. The first id that resolves to nothing
 * ends the lookup and its resource name goes into a NullPointerException, so a layout missing any
 * of these views fails at bind time rather than at first use.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.login.R;

/**
 * Binding for activity_login_cover, the login cover: the image wall, the phone and WeChat entries, the
 * two login-mode layouts shown by the last login mode, and the protocol checkbox with its text.
 */
public final class LoginCoverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout loginMode1Layout;

  @NonNull
  public final LinearLayout loginMode3Layout;

  @NonNull
  public final TextView loginPhoneTv;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView loginWechatTv;

  @NonNull
  public final CheckBox protocolCheckBox;

  @NonNull
  public final TextView protocolTv;

  public LoginCoverBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout loginMode1Layout, @NonNull LinearLayout loginMode3Layout, @NonNull TextView loginPhoneTv, @NonNull TextView tvOtherLogin, @NonNull TextView loginWechatTv, @NonNull CheckBox protocolCheckBox, @NonNull TextView protocolTv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loginMode1Layout = loginMode1Layout;
    this.loginMode3Layout = loginMode3Layout;
    this.loginPhoneTv = loginPhoneTv;
    this.tvOtherLogin = tvOtherLogin;
    this.loginWechatTv = loginWechatTv;
    this.protocolCheckBox = protocolCheckBox;
    this.protocolTv = protocolTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root even when a parent is given;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_login_cover, parent, false);
    // attachToParent true needs a non-null parent, because the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCoverBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // A view with this id but of another type fails with ClassCastException, not with the
      // missing-view error.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loginMode1Layout;
      LinearLayout loginMode1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginMode1Layout == null) {
        break missingId;
      }

      id = R.id.loginMode3Layout;
      LinearLayout loginMode3Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginMode3Layout == null) {
        break missingId;
      }

      id = R.id.loginPhoneTv;
      TextView loginPhoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneTv == null) {
        break missingId;
      }

      id = R.id.tvOtherLogin;
      TextView tvOtherLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.loginWechatTv;
      TextView loginWechatTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginWechatTv == null) {
        break missingId;
      }

      id = R.id.protocolCheckBox;
      CheckBox protocolCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckBox == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or the cast throws.
      return new LoginCoverBinding((LinearLayout) rootView, recyclerView, loginMode1Layout, loginMode3Layout, loginPhoneTv, tvOtherLogin, loginWechatTv, protocolCheckBox, protocolTv);
    }
    // getResourceName returns the package:type/entry form, so the message names the id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
