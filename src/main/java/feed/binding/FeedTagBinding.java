/*
 * Binds the activity_feed_tag layout, a CoordinatorLayout root, to typed references for its ten
 * required child views. inflate inflates the layout without attaching it, optionally adds it to
 * the parent, then passes the root to bind. bind looks up each child by id in a fixed order and
 * stops at the first one absent, so a returned instance has every field filled. The fields are
 * final and set once in the constructor.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.feed.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FeedTagBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnPost;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final MagicIndicator tabLife;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvTagDesc;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvTagNumber;

  @NonNull
  public final ViewPager2 vpType;

  public FeedTagBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton btnPost, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutTop, @NonNull MagicIndicator tabLife,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvTagDesc, @NonNull TextView tvTagName,
      @NonNull TextView tvTagNumber, @NonNull ViewPager2 vpType) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnPost = btnPost;
    this.ivBack = ivBack;
    this.layoutTop = layoutTop;
    this.tabLife = tabLife;
    this.titleBar = titleBar;
    this.tvTagDesc = tvTagDesc;
    this.tvTagName = tvTagName;
    this.tvTagNumber = tvTagNumber;
    this.vpType = vpType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, not parent; attaching happens
    // next by hand, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feed_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is written before each lookup so that, on a break, it still names the view that was
      // not found; for example, if both btn_post and vp_type are missing, the block stops at
      // btn_post and only that one is reported.
      id = R.id.appbar;
      // findChildViewById returns its result as whatever View subtype the variable declares, so a
      // view with this id but another type fails with ClassCastException here rather than coming
      // back as null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_post;
      MaterialButton btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tab_life;
      MagicIndicator tabLife = ViewBindings.findChildViewById(rootView, id);
      if (tabLife == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tag_desc;
      TextView tvTagDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.tv_tag_number;
      TextView tvTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNumber == null) {
        break missingId;
      }

      id = R.id.vp_type;
      ViewPager2 vpType = ViewBindings.findChildViewById(rootView, id);
      if (vpType == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new FeedTagBinding((CoordinatorLayout) rootView, appbar, btnPost, ivBack, layoutTop,
          tabLife, titleBar, tvTagDesc, tvTagName, tvTagNumber, vpType);
    }
    // getResourceName turns the numeric id back into its resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
