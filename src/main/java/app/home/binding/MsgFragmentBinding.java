/*
 * Holds typed references to the views of the fragment_msg layout, so callers can reach them
 * without doing their own lookups. Both inflate overloads create the view tree and pass its root
 * to bind. bind looks up eight required child views in a fixed order and builds the holder. bind
 * can also be called directly on a tree inflated elsewhere. Every field is final and set once in
 * the constructor, so a binding always reflects the tree it was built from.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeren.tk.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MsgFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns this same object, and bind obtains it by casting the
   * view it was given.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final View bgItem;

  @NonNull public final ImageView ivDegreeFilter;

  @NonNull public final ImageView ivLikeList;

  @NonNull public final MagicIndicator magicIndicator;

  @NonNull public final TextView matchTv;

  @NonNull public final View viewCallRed;

  @NonNull public final View viewLikeRed;

  @NonNull public final ViewPager2 viewPager;

  /**
   * Stores the views exactly as passed, without checking them; bind is the path that ensures none
   * of them is null.
   */
  public MsgFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View bgItem,
      @NonNull ImageView ivDegreeFilter, @NonNull ImageView ivLikeList,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView matchTv, @NonNull View viewCallRed,
      @NonNull View viewLikeRed, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bgItem = bgItem;
    this.ivDegreeFilter = ivDegreeFilter;
    this.ivLikeList = ivLikeList;
    this.magicIndicator = magicIndicator;
    this.matchTv = matchTv;
    this.viewCallRed = viewCallRed;
    this.viewLikeRed = viewLikeRed;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes from the XML are not turned into layout
    // params, so a container that later adds getRoot() applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params and the
    // view is added by hand below. Passing attachToParent as true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the view that was not
    // found. For example, if bgItem is found but iv_degree_filter is not, id still holds
    // R.id.iv_degree_filter when the block ends. Only that first missing id is reported, even if
    // later ones are also absent.
    missingId: {
      id = R.id.bgItem;
      View bgItem = ViewBindings.findChildViewById(rootView, id);
      if (bgItem == null) {
        break missingId;
      }

      id = R.id.iv_degree_filter;
      ImageView ivDegreeFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivDegreeFilter == null) {
        break missingId;
      }

      id = R.id.iv_like_list;
      ImageView ivLikeList = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeList == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.matchTv;
      TextView matchTv = ViewBindings.findChildViewById(rootView, id);
      if (matchTv == null) {
        break missingId;
      }

      id = R.id.viewCallRed;
      View viewCallRed = ViewBindings.findChildViewById(rootView, id);
      if (viewCallRed == null) {
        break missingId;
      }

      id = R.id.viewLikeRed;
      View viewLikeRed = ViewBindings.findChildViewById(rootView, id);
      if (viewLikeRed == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MsgFragmentBinding((ConstraintLayout) rootView, bgItem, ivDegreeFilter, ivLikeList,
          magicIndicator, matchTv, viewCallRed, viewLikeRed, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
