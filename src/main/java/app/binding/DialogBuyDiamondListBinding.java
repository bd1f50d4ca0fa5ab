/*
 * Binds the views of the dialog_buy_diamond_list layout, including two RecyclerViews and a plain
 * View, to typed final fields. inflate hands the inflated root to bind. bind checks six ids one
 * after another and returns a binding only if every view exists; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class DialogBuyDiamondListBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot and set in bind by casting the root that bind is
   * given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConnectService;

  @NonNull
  public final TextView tvTitle;

  public DialogBuyDiamondListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull View line, @NonNull RecyclerView paymentRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvConnectService,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.line = line;
    this.paymentRecyclerView = paymentRecyclerView;
    this.recyclerView = recyclerView;
    this.tvConnectService = tvConnectService;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyDiamondListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve layout params for the root, so the root's
    // layout_ attributes from the XML are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyDiamondListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_buy_diamond_list, parent, false);
    // Attaching happens here rather than in the inflater, so the same root view is the one passed
    // to bind in both cases. A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyDiamondListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.line;
      // The variable is typed as a plain View, so any widget class with this id satisfies the
      // lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.paymentRecyclerView;
      RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConnectService;
      TextView tvConnectService = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectService == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after all six
      // lookups have succeeded.
      return new DialogBuyDiamondListBinding((ConstraintLayout) rootView, button, line,
          paymentRecyclerView, recyclerView, tvConnectService, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
