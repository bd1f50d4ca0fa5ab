/*
 * Binds the dialog_hometown layout: a ConstraintLayout root holding an ImageView, iconIv, and
 * three TextViews: cancelTv, contentTv and settingsTv. Callers get an instance either from inflate
 * or by calling bind on a view that is already inflated. bind resolves each child once and throws
 * on the first one it cannot find, so an instance it returns has no null field.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class HometownDialogBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView settingsTv;

  /**
   * The constructor only stores what it is given. Non-null fields are ensured by bind, which calls
   * it only after every lookup has succeeded.
   */
  public HometownDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView contentTv, @NonNull ImageView iconIv, @NonNull TextView settingsTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.settingsTv = settingsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HometownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HometownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hometown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HometownDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Children are searched in the order cancelTv, contentTv, iconIv, settingsTv. If contentTv
      // and settingsTv are both missing, the exception names contentTv.
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.settingsTv;
      TextView settingsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups have passed.
      return new HometownDialogBinding((ConstraintLayout) rootView, cancelTv, contentTv, iconIv,
          settingsTv);
    }
    // id still holds the lookup that failed; getResourceName formats it as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
