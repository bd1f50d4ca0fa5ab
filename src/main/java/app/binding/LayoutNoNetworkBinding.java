/*
 * Binds layout_no_network, a LinearLayout root holding a text view and a reload button. inflate
 * builds the tree, and bind resolves networkTv and then reloadBtn, throwing with the resource name
 * of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class LayoutNoNetworkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView networkTv;

  @NonNull
  public final Button reloadBtn;

  public LayoutNoNetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView networkTv,
      @NonNull Button reloadBtn) {
    this.rootView = rootView;
    this.networkTv = networkTv;
    this.reloadBtn = reloadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to addView so the LinearLayout
    // root is what bind receives.
    View root = inflater.inflate(R.layout.layout_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoNetworkBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.networkTv;
      TextView networkTv = ViewBindings.findChildViewById(rootView, id);
      if (networkTv == null) {
        break missingId;
      }

      id = R.id.reloadBtn;
      // If the view under this id exists but is not a Button, the assignment fails with
      // ClassCastException rather than the missing-view exception.
      Button reloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtn == null) {
        break missingId;
      }

      return new LayoutNoNetworkBinding((LinearLayout) rootView, networkTv, reloadBtn);
    }
    // id is the lookup that failed: networkTv if the text view is absent, otherwise reloadBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
