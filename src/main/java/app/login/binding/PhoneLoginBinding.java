/*
 * Gives the phone-login screen typed references to its views: the animation, the phone and code
 * fields, the send-code countdown, the login button, the agreement checkbox and the tips and
 * protocol texts. inflate builds the layout and hands its root to bind, which finds each child by
 * id and either builds the binding with all of them or throws naming the first one missing. Unlike
 * PhoneCodeBinding and PhoneVerifyBinding, the root is not also exposed as a named layout field.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.login.R;
import com.melmeren.tk.login.ui.view.CountDownText;

/**
 * Binding for activity_phone_login: the head animation, phone and code fields, the send-code countdown,
 * the login button, the protocol checkbox and text, and the tips line.
 */
public final class PhoneLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loginAnimation;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final CountDownText sendCodeButton;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView protocolTv;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees they all
   * exist.
   */
  public PhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView loginAnimation, @NonNull TextView tipsTv, @NonNull EditText phoneEdit, @NonNull EditText codeEdit, @NonNull CountDownText sendCodeButton, @NonNull TextView loginButton, @NonNull CheckBox agreeCheckBox, @NonNull TextView protocolTv) {
    this.rootView = rootView;
    this.loginAnimation = loginAnimation;
    this.tipsTv = tipsTv;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.sendCodeButton = sendCodeButton;
    this.loginButton = loginButton;
    this.agreeCheckBox = agreeCheckBox;
    this.protocolTv = protocolTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the new root, which bind needs; the parent still
    // supplies its layout params, and addView attaches the root afterwards when asked.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error after the labelled block names the view that was
    // missing.
    int id;
    missingId: {
      // Lookups run in declaration order, loginAnimation first; any null breaks out at once and
      // the later views are not searched.
      id = R.id.loginAnimation;
      LottieAnimationView loginAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loginAnimation == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.codeEdit;
      EditText codeEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.sendCodeButton;
      CountDownText sendCodeButton = (CountDownText) ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.agreeCheckBox;
      CheckBox agreeCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (protocolTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException at this cast
      // even though all children were found.
      return new PhoneLoginBinding((LinearLayout) rootView, loginAnimation, tipsTv, phoneEdit, codeEdit, sendCodeButton, loginButton, agreeCheckBox, protocolTv);
    }
    // getResourceName maps the numeric id back to its package:id/name text, so a missing agreement
    // box yields a name ending in id/agreeCheckBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
