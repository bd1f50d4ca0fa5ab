/*
 * Connects the activity_relation layout to typed view fields. inflate builds the layout and passes
 * its root to bind, which looks up each required child by id and either constructs the binding or
 * throws. The binding only keeps references to views that already exist, and getRoot returns the
 * top ConstraintLayout for use as the content view.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeren.tk.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backBarImage;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View fansRedDot;

  @NonNull
  public final View friendsRedDot;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityRelationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backBarImage, @NonNull MagicIndicator magicIndicator,
      @NonNull View fansRedDot, @NonNull View friendsRedDot, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.backBarImage = backBarImage;
    this.magicIndicator = magicIndicator;
    this.fansRedDot = fansRedDot;
    this.friendsRedDot = friendsRedDot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; adding the view separately means this
    // method returns the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_relation, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run in a fixed order, so only one id is ever reported; for example, a layout
    // lacking both R.id.magicIndicator and R.id.viewPager2 fails naming magicIndicator, and
    // viewFansRed onward are never searched.
    missingId: {
      id = R.id.iv_back_bar;
      ImageView backBarImage = ViewBindings.findChildViewById(rootView, id);
      if (backBarImage == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewFansRed;
      View fansRedDot = ViewBindings.findChildViewById(rootView, id);
      if (fansRedDot == null) {
        break missingId;
      }

      id = R.id.viewFriendsRed;
      View friendsRedDot = ViewBindings.findChildViewById(rootView, id);
      if (friendsRedDot == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityRelationBinding((ConstraintLayout) rootView, backBarImage, magicIndicator,
          fansRedDot, friendsRedDot, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
