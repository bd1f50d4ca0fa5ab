/*
 * Wraps the layout_no_network2 layout: a LinearLayout root with a text view and a reload Button.
 * bind treats the root as llRoot without a lookup, then resolves the two children by id in order.
 * It throws, naming the first missing one.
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

public final class NoNetworkLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView networkTv;

  @NonNull
  public final Button reloadBtn;

  public NoNetworkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView networkTv,
      @NonNull Button reloadBtn) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.networkTv = networkTv;
    this.reloadBtn = reloadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_no_network2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly, so this step cannot hit the missing-id path. A root that is
      // not a LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.networkTv;
      TextView networkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkTv == null) {
        break missingId;
      }

      id = R.id.reloadBtn;
      Button reloadBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (reloadBtn == null) {
        break missingId;
      }

      // rootView and llRoot are passed as the same instance.
      return new NoNetworkLayoutBinding((LinearLayout) rootView, llRoot, networkTv, reloadBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
