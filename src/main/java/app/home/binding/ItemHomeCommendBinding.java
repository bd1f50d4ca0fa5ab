/*
 * Gives typed access to the views of the item_home_commend layout, seventeen fields besides the
 * root. The inflate methods create the layout and pass its root to bind. bind finds sixteen of the
 * views by id, one after another, and stops at the first that is missing, throwing an exception
 * that names its id. contentRoot is not looked up: it is the root itself cast to ConstraintLayout,
 * so contentRoot and rootView always refer to the same object. Several views are custom types from
 * the common view package and Lottie, and each lookup's declared type must match the view the
 * layout really contains.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.common.view.HideLinearLayout;
import com.melmeren.tk.common.view.NoTouchRV;
import com.melmeren.tk.common.view.TagHomeView;
import com.melmeren.tk.home.R;

public final class ItemHomeCommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accostTipsTv;

  /**
   * Always the same object as rootView, because bind takes it from the root and does no lookup;
   * changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LottieAnimationView floatHeartLottie;

  @NonNull
  public final TextView heartTv;

  @NonNull
  public final ImageView honorIv;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final HideLinearLayout nameLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView pendantIv;

  @NonNull
  public final ImageView portraitIv;

  @NonNull
  public final ImageView protraitDot;

  @NonNull
  public final TextView realPortraitTv;

  /**
   * The declared type must match the view in the layout, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final NoTouchRV recyclerView;

  @NonNull
  public final TagHomeView tagTfl;

  @NonNull
  public final TextView tvNewTag;

  @NonNull
  public final ImageView vipIv;

  /**
   * Takes every view unchecked; only bind checks that each exists and that contentRoot is the
   * root.
   */
  public ItemHomeCommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accostTipsTv, @NonNull ConstraintLayout contentRoot,
      @NonNull LinearLayout contentLayout, @NonNull LottieAnimationView floatHeartLottie,
      @NonNull TextView heartTv, @NonNull ImageView honorIv,
      @NonNull TextView introduceTv, @NonNull HideLinearLayout nameLayout,
      @NonNull TextView nameTv, @NonNull ImageView pendantIv,
      @NonNull ImageView portraitIv, @NonNull ImageView protraitDot,
      @NonNull TextView realPortraitTv, @NonNull NoTouchRV recyclerView,
      @NonNull TagHomeView tagTfl, @NonNull TextView tvNewTag,
      @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.accostTipsTv = accostTipsTv;
    this.contentRoot = contentRoot;
    this.contentLayout = contentLayout;
    this.floatHeartLottie = floatHeartLottie;
    this.heartTv = heartTv;
    this.honorIv = honorIv;
    this.introduceTv = introduceTv;
    this.nameLayout = nameLayout;
    this.nameTv = nameTv;
    this.pendantIv = pendantIv;
    this.portraitIv = portraitIv;
    this.protraitDot = protraitDot;
    this.realPortraitTv = realPortraitTv;
    this.recyclerView = recyclerView;
    this.tagTfl = tagTfl;
    this.tvNewTag = tvNewTag;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; a list adapter usually wants the three-argument form, so the item
    // gets layout params from its list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params come from it; attaching, when asked for,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCommendBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view; if
    // heartTv and nameTv were both missing, only heartTv would be named.
    missingId: {
      id = R.id.accostTipsTv;
      TextView accostTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (accostTipsTv == null) {
        break missingId;
      }

      // Uses the root directly instead of a lookup, so id is not updated; a root of another type
      // throws ClassCastException here, before any later lookups.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      // From here on, a missing view is reported by its own id, since id is reassigned before each
      // lookup.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.floatHeartLottie;
      LottieAnimationView floatHeartLottie = ViewBindings.findChildViewById(rootView, id);
      if (floatHeartLottie == null) {
        break missingId;
      }

      id = R.id.heartTv;
      TextView heartTv = ViewBindings.findChildViewById(rootView, id);
      if (heartTv == null) {
        break missingId;
      }

      id = R.id.honorIv;
      ImageView honorIv = ViewBindings.findChildViewById(rootView, id);
      if (honorIv == null) {
        break missingId;
      }

      id = R.id.introduceTv;
      TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      HideLinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pendantIv;
      ImageView pendantIv = ViewBindings.findChildViewById(rootView, id);
      if (pendantIv == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      ImageView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.protraitDot;
      ImageView protraitDot = ViewBindings.findChildViewById(rootView, id);
      if (protraitDot == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      TextView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup returns whatever view has this id; a different widget type makes the implicit
      // cast fail rather than return null.
      NoTouchRV recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tagTfl;
      TagHomeView tagTfl = ViewBindings.findChildViewById(rootView, id);
      if (tagTfl == null) {
        break missingId;
      }

      // This id's spelling differs from the field name; the field tvNewTag maps to
      // R.id.tv_new_tag.
      id = R.id.tv_new_tag;
      TextView tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // The root is cast again here for rootView; contentRoot, passed alongside, is the same
      // instance.
      return new ItemHomeCommendBinding((ConstraintLayout) rootView, accostTipsTv, contentRoot,
          contentLayout, floatHeartLottie, heartTv, honorIv, introduceTv, nameLayout, nameTv,
          pendantIv, portraitIv, protraitDot, realPortraitTv, recyclerView, tagTfl, tvNewTag,
          vipIv);
    }
    // Reached only through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
