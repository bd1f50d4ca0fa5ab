/*
 * Binds layout_gift, a ConstraintLayout holding two FrameLayout containers and an SVGAImageView
 * for animation playback. inflate produces the tree and bind resolves the three children in order,
 * throwing on the first one absent. Callers use the fields to add views into the containers and to
 * drive the animation view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.melmeren.tk.common.R;

public final class LayoutGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutAB;

  @NonNull
  public final FrameLayout layoutBox;

  @NonNull
  public final SVGAImageView svgaViewS;

  /**
   * Each reference is stored unchecked; bind is the path that confirms each one exists.
   */
  public LayoutGiftBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layoutAB,
      @NonNull FrameLayout layoutBox, @NonNull SVGAImageView svgaViewS) {
    this.rootView = rootView;
    this.layoutAB = layoutAB;
    this.layoutBox = layoutBox;
    this.svgaViewS = svgaViewS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached so bind gets the layout root. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftBinding bind(@NonNull View rootView) {
    // The first missing required child view breaks out to the error below.
    int id;
    // Lookups run layout_AB, layout_box, svga_view_s; only the first missing one is reported.
    missingId: {
      id = R.id.layout_AB;
      FrameLayout layoutAB = ViewBindings.findChildViewById(rootView, id);
      if (layoutAB == null) {
        break missingId;
      }

      id = R.id.layout_box;
      FrameLayout layoutBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutBox == null) {
        break missingId;
      }

      // The animation view is resolved last, so its absence is reported only when both frames
      // exist.
      id = R.id.svga_view_s;
      SVGAImageView svgaViewS = ViewBindings.findChildViewById(rootView, id);
      if (svgaViewS == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found.
      return new LayoutGiftBinding((ConstraintLayout) rootView, layoutAB, layoutBox, svgaViewS);
    }
    // For example, if layout_box is missing, id equals R.id.layout_box and the exception message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
