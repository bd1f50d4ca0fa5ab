/*
 * Binds dialog_base_sure, a single-button dialog with a LinearLayout root, title and content text
 * and one confirm text view, but no cancel view. inflate builds the tree and passes it to bind,
 * which checks the three children and stops at the first one missing. The root doubles as
 * baseLayout, so both fields point at the same LinearLayout.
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

public final class DialogBaseSureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  /**
   * baseLayout comes fourth among the parameters, after the two text views, unlike the field order
   * above.
   */
  public DialogBaseSureBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmTv,
      @NonNull TextView contentTv, @NonNull LinearLayout baseLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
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
  public static DialogBaseSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout root. Passing attachToParent true
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_base_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseSureBinding bind(@NonNull View rootView) {
    // The first missing required child view breaks out to the error below.
    int id;
    missingId: {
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

      // The cast of the root to LinearLayout runs between the contentTv and titleTv lookups. A
      // wrong root type therefore surfaces only if confirmTv and contentTv were both found.
      LinearLayout baseLayout = (LinearLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogBaseSureBinding(baseLayout, confirmTv, contentTv, baseLayout,
          titleTv);
    }
    // For example, if contentTv is absent, id still equals R.id.contentTv and the exception
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
