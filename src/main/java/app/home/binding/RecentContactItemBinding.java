/*
 * Holds the views of one item_recent_contact row: seventeen child views under a ConstraintLayout
 * root. They are three layouts, two ImageViews, a PortraitView, ten TextViews and one plain View.
 * inflate creates the row, and bind resolves all seventeen ids in a fixed order before calling the
 * constructor. bind can equally be applied to a row view created elsewhere, as long as its root is
 * a ConstraintLayout.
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

import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.home.R;

public final class RecentContactItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * clCity and llContent are typed ConstraintLayout and llCity is a LinearLayout. The assignments
   * in bind enforce those types, so a view of a different class under one of these ids fails with
   * a ClassCastException.
   */
  @NonNull public final ConstraintLayout clCity;

  @NonNull public final ImageView ivContent;

  @NonNull public final PortraitView ivPortrait;

  @NonNull public final ImageView ivWatchMe;

  @NonNull public final LinearLayout llCity;

  @NonNull public final ConstraintLayout llContent;

  @NonNull public final TextView tvCity;

  @NonNull public final TextView tvCityHint1;

  @NonNull public final TextView tvCityHint2;

  @NonNull public final TextView tvContent;

  @NonNull public final TextView tvHeartbeat;

  @NonNull public final TextView tvIntimacy;

  @NonNull public final TextView tvMsgCount;

  @NonNull public final TextView tvNewbie;

  @NonNull public final TextView tvNickName;

  @NonNull public final TextView tvTime;

  /**
   * Declared as a plain View, so any view class under R.id.viewOnline satisfies bind.
   */
  @NonNull public final View viewOnline;

  /**
   * Parameter order matches the return statement in bind. With many TextView parameters of the
   * same type, swapping two would still compile but would wire fields to the wrong views.
   */
  public RecentContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCity, @NonNull ImageView ivContent,
      @NonNull PortraitView ivPortrait, @NonNull ImageView ivWatchMe,
      @NonNull LinearLayout llCity, @NonNull ConstraintLayout llContent,
      @NonNull TextView tvCity, @NonNull TextView tvCityHint1, @NonNull TextView tvCityHint2,
      @NonNull TextView tvContent, @NonNull TextView tvHeartbeat, @NonNull TextView tvIntimacy,
      @NonNull TextView tvMsgCount, @NonNull TextView tvNewbie, @NonNull TextView tvNickName,
      @NonNull TextView tvTime, @NonNull View viewOnline) {
    this.rootView = rootView;
    this.clCity = clCity;
    this.ivContent = ivContent;
    this.ivPortrait = ivPortrait;
    this.ivWatchMe = ivWatchMe;
    this.llCity = llCity;
    this.llContent = llContent;
    this.tvCity = tvCity;
    this.tvCityHint1 = tvCityHint1;
    this.tvCityHint2 = tvCityHint2;
    this.tvContent = tvContent;
    this.tvHeartbeat = tvHeartbeat;
    this.tvIntimacy = tvIntimacy;
    this.tvMsgCount = tvMsgCount;
    this.tvNewbie = tvNewbie;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row's root layout attributes are not applied until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. It returns the row's own root, which is added
    // to parent only on request, and that fails at addView if parent is null.
    View root = inflater.inflate(R.layout.item_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Breaks are taken at the first null, so the lookup order decides what is reported. For
      // example, if tvCity and tvTime are both missing, the block exits at tvCity with id equal to
      // R.id.tvCity, and tvTime is never checked.
      id = R.id.clCity;
      ConstraintLayout clCity = ViewBindings.findChildViewById(rootView, id);
      if (clCity == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      PortraitView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ivWatchMe;
      ImageView ivWatchMe = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchMe == null) {
        break missingId;
      }

      id = R.id.llCity;
      LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCityHint1;
      TextView tvCityHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCityHint1 == null) {
        break missingId;
      }

      id = R.id.tvCityHint2;
      TextView tvCityHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCityHint2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHeartbeat;
      TextView tvHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartbeat == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tvNewbie;
      TextView tvNewbie = ViewBindings.findChildViewById(rootView, id);
      if (tvNewbie == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewOnline;
      View viewOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return non-null. The cast of rootView is the last
      // check and throws ClassCastException for a root that is not a ConstraintLayout.
      return new RecentContactItemBinding((ConstraintLayout) rootView, clCity, ivContent, ivPortrait,
          ivWatchMe, llCity, llContent, tvCity, tvCityHint1, tvCityHint2, tvContent, tvHeartbeat,
          tvIntimacy, tvMsgCount, tvNewbie, tvNickName, tvTime, viewOnline);
    }
    // Builds the message from the name of the id being searched when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
