/*
 * Binds item_content_menu, a ConstraintLayout row holding a single text view, blackRemoveTv.
 * inflate builds the row and passes it to bind, which requires that one child and throws with its
 * resource name if it is missing. The binding exposes the root and the text view for setting text
 * and handling taps.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class ItemContentMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView blackRemoveTv;

  /**
   * The root and the text view are stored without checks; bind supplies verified references.
   */
  public ItemContentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blackRemoveTv) {
    this.rootView = rootView;
    this.blackRemoveTv = blackRemoveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind sees the row root because the inflater does not attach it. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_content_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentMenuBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    // With only one required child, the labelled block either returns the binding or falls through
    // to the error, and id always refers to blackRemoveTv at that point.
    missingId: {
      id = R.id.blackRemoveTv;
      TextView blackRemoveTv = ViewBindings.findChildViewById(rootView, id);
      if (blackRemoveTv == null) {
        break missingId;
      }

      return new ItemContentMenuBinding((ConstraintLayout) rootView, blackRemoveTv);
    }
    // The message names blackRemoveTv's resource, the only id this method ever looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
