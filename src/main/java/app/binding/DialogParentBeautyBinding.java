/*
 * Binds the dialog_parent_beauty layout: a tab indicator, a plain background view and a pager,
 * held in a ConstraintLayout root. inflate creates the tree and defers to bind. bind resolves
 * beauty_indicator, viewBackground and vp_beauty in that order. It either returns a binding
 * holding all three or throws, naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.NoScrollViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogParentBeautyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MagicIndicator beautyIndicator;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final NoScrollViewPager vpBeauty;

  public DialogParentBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator beautyIndicator, @NonNull View viewBackground,
      @NonNull NoScrollViewPager vpBeauty) {
    this.root = rootView;
    this.beautyIndicator = beautyIndicator;
    this.viewBackground = viewBackground;
    this.vpBeauty = vpBeauty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogParentBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params;
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_parent_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParentBeautyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.beauty_indicator;
      MagicIndicator beautyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (beautyIndicator == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.vp_beauty;
      NoScrollViewPager vpBeauty = ViewBindings.findChildViewById(rootView, id);
      if (vpBeauty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all three lookups have
      // succeeded.
      return new DialogParentBeautyBinding((ConstraintLayout) rootView, beautyIndicator,
          viewBackground, vpBeauty);
    }
    // getResourceName turns the int id back into its package:id/name text so the message is
    // readable. For example, a missing vp_beauty after the first two lookups succeed gives a name
    // ending in id/vp_beauty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
