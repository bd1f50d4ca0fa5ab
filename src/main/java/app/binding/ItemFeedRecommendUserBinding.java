/*
 * Binds the item_feed_recommed_user layout, a ConstraintLayout with a follow label, a PortraitView
 * head image and three text views, to typed fields. The inflate overloads build the tree and
 * forward it to bind. A tree inflated elsewhere can be passed to bind directly. bind checks the
 * five child ids in a fixed order and only then calls the constructor. If a child is absent, it
 * throws instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.PortraitView;

public final class ItemFeedRecommendUserBinding implements ViewBinding {
  /**
   * ConstraintLayout root of the layout, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView attentionTv;

  /**
   * The head image, held as the project's PortraitView type.
   */
  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRecommendTitle;

  /**
   * Copies each argument into its final field unchanged; no lookups or null checks happen here.
   */
  public ItemFeedRecommendUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attentionTv, @NonNull PortraitView ivHead, @NonNull TextView tvGender,
      @NonNull TextView tvNickname, @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.attentionTv = attentionTv;
    this.ivHead = ivHead;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the layout's own root even when parent is given.
    // bind needs that view to find the children.
    View root = inflater.inflate(R.layout.item_feed_recommed_user, parent, false);
    if (attachToParent) {
      // Attaching is done by hand and needs parent to be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedRecommendUserBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to that lookup's id. For example, if tv_gender
    // is absent, attentionTv and iv_head have already passed, and id equals R.id.tv_gender at the
    // throw.
    missingId: {
      id = R.id.attentionTv;
      TextView attentionTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionTv == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_recommendTitle;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout, or this
      // cast throws.
      return new ItemFeedRecommendUserBinding((ConstraintLayout) rootView, attentionTv, ivHead,
          tvGender, tvNickname, tvRecommendTitle);
    }
    // Maps the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
