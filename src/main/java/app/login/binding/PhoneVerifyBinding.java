/*
 * Gives the phone-verify screen typed references to its title bar, subtitle, phone field, error
 * text and request button. bind checks each child by id in turn and throws a NullPointerException
 * naming the first missing one, so a returned binding always has every field set; inflate builds
 * the layout and delegates to bind.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.login.R;

/**
 * Binding for activity_phone_verify, whose root is rootLl: the title bar, the subtitle, the phone field,
 * the inline error and the button that requests the code.
 */
public final class PhoneVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView loginButton;

  /**
   * Plain field assignment; bind passes the same LinearLayout as both rootView and rootLl.
   */
  public PhoneVerifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLl, @NonNull ImageView titleLeftIv, @NonNull TextView titleTv, @NonNull TextView subtitleTv, @NonNull EditText phoneEdit, @NonNull TextView errorTv, @NonNull TextView loginButton) {
    this.rootView = rootView;
    this.rootLl = rootLl;
    this.titleLeftIv = titleLeftIv;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.phoneEdit = phoneEdit;
    this.errorTv = errorTv;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the new root rather than the parent, so bind gets the view it
    // expects; addView attaches it when asked.
    View root = inflater.inflate(R.layout.activity_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootLl is the root view, not a child, so it is taken by cast; a root that is not a
      // LinearLayout fails here with ClassCastException.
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

      id = R.id.subtitleTv;
      TextView subtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      // errorTv is required like every other view; its absence ends the block here.
      id = R.id.errorTv;
      TextView errorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      return new PhoneVerifyBinding((LinearLayout) rootView, rootLl, titleLeftIv, titleTv, subtitleTv, phoneEdit, errorTv, loginButton);
    }
    // Only reached through a break, with id still naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
