/*
 * Binds the activity_store_share layout: a ConstraintLayout root with a MagicIndicator, a
 * BaseTitleBar and a ViewPager2. inflate creates the tree, and bind looks up the three children in
 * that order. bind returns the holder or throws with the first missing id.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StoreShareBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final MagicIndicator magicIndicator;

  @NonNull public final BaseTitleBar titleBar;

  @NonNull public final ViewPager2 viewPager2;

  public StoreShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull BaseTitleBar titleBar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view to parent afterwards when asked, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_store_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so a break leaves id pointing at the view not found. For
    // example, it holds R.id.titleBar when the indicator exists but the title bar does not.
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. It casts rootView, so the layout root must
      // be a ConstraintLayout.
      return new StoreShareBinding((ConstraintLayout) rootView, magicIndicator, titleBar,
          viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
