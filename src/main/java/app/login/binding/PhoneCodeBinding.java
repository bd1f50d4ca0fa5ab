/*
 * Gives the phone-code screen typed references to all its views. inflate creates the layout and
 * passes its root to bind; callers that already hold an inflated root may call bind directly. bind
 * looks up each required child in a fixed order and stops at the first one missing, throwing with
 * that view's resource name, so a binding exists only when every view was found. The fields are
 * final and set once in the constructor.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.login.R;
import com.melmeren.tk.login.ui.view.CountDownText;
import com.melmeren.tk.login.ui.view.PhoneCodeView;

/**
 * Binding for activity_phone_code, whose root is rootLl: the title bar, the masked phone, the six code
 * boxes (code1Edit to code5Edit and codeView, tags 0 to 5), the resend countdown and the password-login link.
 */
public final class PhoneCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final PhoneCodeView code1Edit;

  @NonNull
  public final PhoneCodeView code2Edit;

  @NonNull
  public final PhoneCodeView code3Edit;

  @NonNull
  public final PhoneCodeView code4Edit;

  @NonNull
  public final PhoneCodeView code5Edit;

  @NonNull
  public final PhoneCodeView codeView;

  @NonNull
  public final CountDownText resendCDT;

  @NonNull
  public final TextView loginPasswordTv;

  /**
   * Only stores the given views; nothing here checks that they come from one layout, which bind
   * guarantees for its own calls.
   */
  public PhoneCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLl, @NonNull ImageView titleLeftIv, @NonNull TextView titleTv, @NonNull TextView phoneTv, @NonNull PhoneCodeView code1Edit, @NonNull PhoneCodeView code2Edit, @NonNull PhoneCodeView code3Edit, @NonNull PhoneCodeView code4Edit, @NonNull PhoneCodeView code5Edit, @NonNull PhoneCodeView codeView, @NonNull CountDownText resendCDT, @NonNull TextView loginPasswordTv) {
    this.rootView = rootView;
    this.rootLl = rootLl;
    this.titleLeftIv = titleLeftIv;
    this.titleTv = titleTv;
    this.phoneTv = phoneTv;
    this.code1Edit = code1Edit;
    this.code2Edit = code2Edit;
    this.code3Edit = code3Edit;
    this.code4Edit = code4Edit;
    this.code5Edit = code5Edit;
    this.codeView = codeView;
    this.resendCDT = resendCDT;
    this.loginPasswordTv = loginPasswordTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout params from one and is left unattached.
   */
  @NonNull
  public static PhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated from it, while false makes
    // inflate return the root itself rather than the parent; attaching then happens through
    // addView.
    View root = inflater.inflate(R.layout.activity_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCodeBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // The root view is rootLl itself, so it is cast instead of searched for; a root of any other
      // type throws ClassCastException here.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.titleLeftIv;
      ImageView titleLeftIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      // The six code views are looked up in the order code1Edit to code5Edit, then codeView; when
      // several are missing only the first is reported.
      id = R.id.code1Edit;
      PhoneCodeView code1Edit = (PhoneCodeView) ViewBindings.findChildViewById(rootView, id);
      if (code1Edit == null) {
        break missingId;
      }

      id = R.id.code2Edit;
      PhoneCodeView code2Edit = (PhoneCodeView) ViewBindings.findChildViewById(rootView, id);
      if (code2Edit == null) {
        break missingId;
      }

      id = R.id.code3Edit;
      PhoneCodeView code3Edit = (PhoneCodeView) ViewBindings.findChildViewById(rootView, id);
      if (code3Edit == null) {
        break missingId;
      }

      id = R.id.code4Edit;
      PhoneCodeView code4Edit = (PhoneCodeView) ViewBindings.findChildViewById(rootView, id);
      if (code4Edit == null) {
        break missingId;
      }

      id = R.id.code5Edit;
      PhoneCodeView code5Edit = (PhoneCodeView) ViewBindings.findChildViewById(rootView, id);
      if (code5Edit == null) {
        break missingId;
      }

      id = R.id.codeView;
      PhoneCodeView codeView = (PhoneCodeView) ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.resendCDT;
      CountDownText resendCDT = (CountDownText) ViewBindings.findChildViewById(rootView, id);
      if (resendCDT == null) {
        break missingId;
      }

      id = R.id.loginPasswordTv;
      TextView loginPasswordTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordTv == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root goes in twice, as rootView and as
      // rootLl.
      return new PhoneCodeBinding((LinearLayout) rootView, rootLl, titleLeftIv, titleTv, phoneTv, code1Edit, code2Edit, code3Edit, code4Edit, code5Edit, codeView, resendCDT, loginPasswordTv);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing title ends the message with id/titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
