/*
 * Holds typed references to a layout whose outermost view is a FrameLayout and which contains one
 * TextView, tvPin. The inflate methods build the layout and then pass it to bind. Callers that
 * already have the view can call bind directly. bind looks tvPin up under the root and throws if
 * it is absent, so a returned binding never holds a null view.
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

public final class CloseFriendsLongClickDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvPin;

  public CloseFriendsLongClickDialogBinding(@NonNull FrameLayout root, @NonNull TextView tvPin) {
    this.root = root;
    this.tvPin = tvPin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloseFriendsLongClickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseFriendsLongClickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still attaching false lets the inflater size the root with the parent's
    // layout params; attaching is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_close_friends_long_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseFriendsLongClickDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it holding the ID that was not found.
    missingId: {
      id = R.id.tvPin;
      TextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a FrameLayout.
      return new CloseFriendsLongClickDialogBinding((FrameLayout) rootView, tvPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
