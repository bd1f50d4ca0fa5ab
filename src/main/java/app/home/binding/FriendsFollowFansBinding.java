/*
 * Binds the item_friends_follow_fans layout: a ConstraintLayout root with a PortraitView, an
 * ImageView and three TextViews. inflate always passes its new root to bind, which looks up the
 * five children by id in a fixed order and stops at the first one that is missing. An instance
 * returned by bind has every field set, so a caller can keep it and reach the children without
 * searching again.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FriendsFollowFansBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PortraitView ivPortrait;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickName;

  public FriendsFollowFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull PortraitView ivPortrait, @NonNull ImageView ivVip, @NonNull TextView tvFollow,
      @NonNull TextView tvGender, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.ivVip = ivVip;
    this.tvFollow = tvFollow;
    this.tvGender = tvGender;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsFollowFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves the root's layout params here; it is added to parent below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_friends_follow_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsFollowFansBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup order is ivPortrait, ivVip, tvFollow, tvGender, tvNickName, and it decides
      // which id the error names. For example, with ivVip and tvGender both absent, only ivVip is
      // reported.
      id = R.id.ivPortrait;
      PortraitView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Every child has been found at this point; the remaining failure is a root that is not a
      // ConstraintLayout, which throws ClassCastException.
      return new FriendsFollowFansBinding((ConstraintLayout) rootView, ivPortrait, ivVip, tvFollow,
          tvGender, tvNickName);
    }
    // getResourceName renders the failing id as package:id/name, for example ending in
    // :id/tvGender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
