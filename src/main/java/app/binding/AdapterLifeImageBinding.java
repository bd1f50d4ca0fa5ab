/*
 * Wraps the adapter_life_image layout, whose root is itself the SquareImageView, so root and image
 * refer to the same view object. inflate builds the view and bind wraps it without any child
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class AdapterLifeImageBinding implements ViewBinding {
  @NonNull
  public final SquareImageView root;

  @NonNull
  public final SquareImageView image;

  public AdapterLifeImageBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView image) {
    this.root = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return root;
  }

  @NonNull
  public static AdapterLifeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLifeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent's layout params apply to
    // the root. With attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.adapter_life_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLifeImageBinding bind(@NonNull View rootView) {
    // There are no child ids to look up here, so the only checks are this null test and the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a SquareImageView.
    SquareImageView image = (SquareImageView) rootView;

    return new AdapterLifeImageBinding((SquareImageView) rootView, image);
  }
}
