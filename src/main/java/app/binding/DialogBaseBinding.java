/*
 * Wraps the dialog_base layout in a binding that holds typed references to its LinearLayout root
 * and to its title, content, cancel and confirm text views. Both inflate overloads end in bind,
 * which looks up each required child by id once and fails fast, naming the missing id's resource.
 * Callers inflate or bind first, then read the public final fields; nothing is looked up again
 * later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The parameter order differs from the field order, with baseLayout fifth here, so positional
   * callers must follow this signature rather than the field list.
   */
  public DialogBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull TextView contentTv, @NonNull LinearLayout baseLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the layout's own root and not
    // the parent; attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBinding bind(@NonNull View rootView) {
    // The first missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The root itself serves as baseLayout, so rootView and baseLayout end up as the same
      // object. A root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout baseLayout = (LinearLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogBaseBinding(baseLayout, cancelTv, confirmTv, contentTv, baseLayout,
          titleTv);
    }
    // id still holds the last id tried. For example, a layout that has the three earlier views but
    // lacks titleTv produces a message naming titleTv's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
