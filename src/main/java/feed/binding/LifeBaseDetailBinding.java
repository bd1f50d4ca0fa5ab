/*
 * Binds the activity_life_base_detail layout, a ConstraintLayout root, to fifteen required
 * descendants: a Banner, text views, two PortraitView instances, the relationship image and
 * layout, a title bar, and the FeedHotView and FeedLoveView widgets. inflate produces the root
 * detached, optionally attaches it, and passes it to bind. bind resolves the ids one after another
 * in the order of the constructor's parameters and throws on the first missing one, so an instance
 * exists only with every reference set.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.feed.R;
import com.melmeren.tk.feed.view.FeedHotView;
import com.melmeren.tk.feed.view.FeedLoveView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LifeBaseDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView knownTv;

  @NonNull
  public final PortraitView portraitLeftIv;

  @NonNull
  public final PortraitView portraitRightIv;

  @NonNull
  public final TextView receiverTv;

  @NonNull
  public final ImageView relationshipIv;

  @NonNull
  public final LinearLayout relationshipLayout;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FeedHotView tvHot;

  @NonNull
  public final FeedLoveView tvLove;

  public LifeBaseDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView contentTv, @NonNull TextView infoTv,
      @NonNull TextView knownTv, @NonNull PortraitView portraitLeftIv,
      @NonNull PortraitView portraitRightIv, @NonNull TextView receiverTv,
      @NonNull ImageView relationshipIv, @NonNull LinearLayout relationshipLayout,
      @NonNull ConstraintLayout tabLayout, @NonNull BaseTitleBar titleBar,
      @NonNull TextView titleTv, @NonNull FeedHotView tvHot, @NonNull FeedLoveView tvLove) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomLayout = bottomLayout;
    this.contentTv = contentTv;
    this.infoTv = infoTv;
    this.knownTv = knownTv;
    this.portraitLeftIv = portraitLeftIv;
    this.portraitRightIv = portraitRightIv;
    this.receiverTv = receiverTv;
    this.relationshipIv = relationshipIv;
    this.relationshipLayout = relationshipLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvHot = tvHot;
    this.tvLove = tvLove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeBaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeBaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; with attachToParent true, a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_life_base_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeBaseDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so the error path after the block can
      // report whichever view stopped the chain.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.knownTv;
      TextView knownTv = ViewBindings.findChildViewById(rootView, id);
      if (knownTv == null) {
        break missingId;
      }

      // The two PortraitView lookups use separate ids, portraitLeftIv and portraitRightIv; both
      // must be present even though they share a type.
      id = R.id.portraitLeftIv;
      PortraitView portraitLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitLeftIv == null) {
        break missingId;
      }

      id = R.id.portraitRightIv;
      PortraitView portraitRightIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitRightIv == null) {
        break missingId;
      }

      id = R.id.receiverTv;
      TextView receiverTv = ViewBindings.findChildViewById(rootView, id);
      if (receiverTv == null) {
        break missingId;
      }

      id = R.id.relationshipIv;
      ImageView relationshipIv = ViewBindings.findChildViewById(rootView, id);
      if (relationshipIv == null) {
        break missingId;
      }

      id = R.id.relationshipLayout;
      LinearLayout relationshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationshipLayout == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and snake_case, and each field matches its id, so
      // tab_layout gives tabLayout and tv_hot gives tvHot.
      id = R.id.tab_layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type, so a view with id tv_hot that is not a
      // FeedHotView throws ClassCastException here instead of taking the missing-view path.
      id = R.id.tv_hot;
      FeedHotView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_love;
      FeedLoveView tvLove = ViewBindings.findChildViewById(rootView, id);
      if (tvLove == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the cast of rootView to
      // ConstraintLayout is the only check of the root's type.
      return new LifeBaseDetailBinding((ConstraintLayout) rootView, banner, bottomLayout,
          contentTv, infoTv, knownTv, portraitLeftIv, portraitRightIv, receiverTv, relationshipIv,
          relationshipLayout, tabLayout, titleBar, titleTv, tvHot, tvLove);
    }
    // For example, if tab_layout and tv_love are both absent, the chain stops at tab_layout and
    // the message holds only that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
