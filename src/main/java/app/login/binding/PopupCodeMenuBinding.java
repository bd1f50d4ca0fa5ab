/*
 * Wraps the popup_code_menu layout, whose root is a single TextView, and exposes it through two
 * fields. inflate creates the view, and bind casts it without any child lookups.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.login.R;

public final class PopupCodeMenuBinding implements ViewBinding {
  @NonNull
  public final TextView rootText;

  /**
   * Refers to the same TextView as rootText, because bind passes the root for both arguments.
   */
  @NonNull
  public final TextView rootTextAlias;

  public PopupCodeMenuBinding(@NonNull TextView rootText, @NonNull TextView rootTextAlias) {
    this.rootText = rootText;
    this.rootTextAlias = rootTextAlias;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static PopupCodeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCodeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_code_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCodeMenuBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not a
    // TextView throws ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView rootText = (TextView) rootView;


    return new PopupCodeMenuBinding((TextView) rootView, rootText);
  }
}
