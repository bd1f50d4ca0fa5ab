/*
 * Binds the layout_charge_tips layout, a ConstraintLayout holding an icon and two text views. The
 * root is stored twice, as root and as rootContainer, which are the same object. bind resolves
 * ivIcon, tvCharge and tvHint in order and throws with the name of the first missing one. inflate
 * only builds the tree and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutChargeTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root; it comes from casting the root view rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvHint;

  public LayoutChargeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView ivIcon,
      @NonNull TextView tvCharge, @NonNull TextView tvHint) {
    this.root = rootView;
    this.rootContainer = rootContainer;
    this.ivIcon = ivIcon;
    this.tvCharge = tvCharge;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutChargeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChargeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false applies the parent's layout params to the
    // root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_charge_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChargeTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing id can be reported.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new LayoutChargeTipsBinding((ConstraintLayout) rootView, rootContainer, ivIcon,
          tvCharge, tvHint);
    }
    // Example: if ivIcon is present but tvCharge is missing, id keeps R.id.tvCharge, so the
    // message names it and tvHint is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
