/*
 * Binds the item_charge_type layout: a ConstraintLayout row with an icon, a content text and a
 * CheckedTextView check mark. bind finds ctvCheck, ivIcon and tvContent by id in that order. It
 * returns a binding with all three, or throws naming the first id it could not find. inflate
 * builds the tree and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChargeTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Only the reference is held here; the binding reads and sets no checked state.
   */
  @NonNull
  public final CheckedTextView ctvCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  public ItemChargeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView ctvCheck, @NonNull ImageView ivIcon, @NonNull TextView tvContent) {
    this.root = rootView;
    this.ctvCheck = ctvCheck;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChargeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_charge_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ctvCheck;
      CheckedTextView ctvCheck = ViewBindings.findChildViewById(rootView, id);
      if (ctvCheck == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast happens only after all three children were
      // found.
      return new ItemChargeTypeBinding((ConstraintLayout) rootView, ctvCheck, ivIcon, tvContent);
    }
    // Example: if ctvCheck and ivIcon are found but tvContent is not, id holds R.id.tvContent and
    // the message names it through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
