/*
 * Binds the friend_dialog_call layout: a ConstraintLayout root holding a call icon, a nested call
 * layout, price, tip, tip-title, video-guide and video texts, and a top view. The inflate
 * overloads produce the tree and call bind. bind looks up eight ids one after another and, at the
 * first absent view, throws with that id's resource name. Each field therefore refers to a view
 * inside the same root, and nothing here changes the views after lookup.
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

import com.melmeren.tk.home.R;

public final class FriendDialogCallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView callIconView;

  /**
   * A nested ConstraintLayout found by id, separate from the root ConstraintLayout held in root.
   */
  @NonNull
  public final ConstraintLayout callLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tipTitleText;

  @NonNull
  public final TextView videoGuideText;

  @NonNull
  public final TextView videoText;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View topView;

  /**
   * The constructor copies the arguments into final fields and never verifies them; values built
   * this way do not carry bind's guarantee that each view exists.
   */
  public FriendDialogCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callIconView, @NonNull ConstraintLayout callLayout,
      @NonNull TextView priceText, @NonNull TextView tipText,
      @NonNull TextView tipTitleText, @NonNull TextView videoGuideText,
      @NonNull TextView videoText, @NonNull View topView) {
    this.root = rootView;
    this.callIconView = callIconView;
    this.callLayout = callLayout;
    this.priceText = priceText;
    this.tipText = tipText;
    this.tipTitleText = tipTitleText;
    this.videoGuideText = videoGuideText;
    this.videoText = videoText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FriendDialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller owns placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendDialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; attaching through addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.friend_dialog_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendDialogCallBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: iv_call, layout_call, tv_price, tv_tip, tv_tip_title, tv_vide_guide,
    // videoTv, view_top_1. id tracks the current one, so the error reports the earliest absent
    // view in that sequence.
    missingId: {
      id = R.id.iv_call;
      ImageView callIconView = ViewBindings.findChildViewById(rootView, id);
      if (callIconView == null) {
        break missingId;
      }

      id = R.id.layout_call;
      ConstraintLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleText == null) {
        break missingId;
      }

      id = R.id.tv_vide_guide;
      TextView videoGuideText = ViewBindings.findChildViewById(rootView, id);
      if (videoGuideText == null) {
        break missingId;
      }

      // Found by its id as a TextView here, so any TextView subclass placed under this id
      // satisfies the lookup.
      id = R.id.videoTv;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      id = R.id.view_top_1;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new FriendDialogCallBinding((ConstraintLayout) rootView, callIconView, callLayout,
          priceText, tipText, tipTitleText, videoGuideText, videoText, topView);
    }
    // Runs only when a lookup returned null; it converts the numeric id to its resource name so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
