/*
 * Binds the layout_life_empty layout, which exposes nothing but its ConstraintLayout root. No
 * child is looked up, so bind has no missing-view case to report.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.feed.R;

import java.util.Objects;

public final class LayoutLifeEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutLifeEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToRoot false keeps the returned view the layout's root, and
    // addView attaches it only on request.
    View root = inflater.inflate(R.layout.layout_life_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeEmptyBinding bind(@NonNull View rootView) {
    // A null root is the only case rejected here, with a NullPointerException whose message is
    // rootView. A root of another type fails the cast on the next line.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutLifeEmptyBinding((ConstraintLayout) rootView);
  }
}
