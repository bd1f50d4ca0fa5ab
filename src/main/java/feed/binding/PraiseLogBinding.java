/*
 * Binds the activity_praise_log layout, a ConstraintLayout root, to an ImageView, a MagicIndicator
 * and a ViewPager2, each required. inflate creates the root detached, optionally attaches it, then
 * calls bind, which resolves the three ids in order and throws on the first one missing.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeren.tk.feed.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PraiseLogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vp;

  public PraiseLogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.magicIndicator = magicIndicator;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PraiseLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PraiseLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root for bind; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_praise_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraiseLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The field ivBack is bound to the id iv_back_bar, whereas FeedTagBinding binds its ivBack
      // to iv_back; the field name does not give the id.
      id = R.id.iv_back_bar;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root is cast to ConstraintLayout without
      // a prior type check.
      return new PraiseLogBinding((ConstraintLayout) rootView, ivBack, magicIndicator, vp);
    }
    // The message carries the resource name of the id that stopped the chain, for example
    // magicIndicator's when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
