/*
 * Binds the dialog_recent_contact layout: a FrameLayout root holding a plain View, line, and two
 * TextViews, tvDelete and tvPin. inflate passes the new root to bind. bind looks up the three
 * children in order and throws on the first missing one, so an instance it returns has every field
 * set.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class RecentContactDialogBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  /**
   * line is held as a plain View, so any view type under R.id.line passes the lookup and no cast
   * can fail for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPin;

  public RecentContactDialogBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull TextView tvDelete, @NonNull TextView tvPin) {
    this.rootView = rootView;
    this.line = line;
    this.tvDelete = tvDelete;
    this.tvPin = tvPin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent resolves the root's layout params only; attaching with attachToParent true happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Children are looked up as line, then tvDelete, then tvPin. If tvDelete and tvPin are both
      // missing, the error names tvDelete.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvPin;
      TextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new RecentContactDialogBinding((FrameLayout) rootView, line, tvDelete, tvPin);
    }
    // Only a break reaches here, so id is the lookup that returned null, formatted as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
