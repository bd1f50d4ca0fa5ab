/*
 * Wraps the item_rank_top_list layout, whose root is a LinearLayoutCompat, and exposes its
 * PortraitView and four text views as final fields. inflate builds the tree and hands its root to
 * bind, which finds each child by id in order and throws if any is absent.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.home.R;

public final class RankTopListItemBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootView;

  /**
   * bind assigns the lookup result to this type, so any view of another class under R.id.ivHead
   * fails with a ClassCastException.
   */
  @NonNull public final PortraitView ivHead;

  @NonNull public final AppCompatTextView tvID;

  @NonNull public final AppCompatTextView tvName;

  @NonNull public final AppCompatTextView tvNum;

  @NonNull public final AppCompatTextView tvRank;

  public RankTopListItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull PortraitView ivHead,
      @NonNull AppCompatTextView tvID, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvRank) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvID = tvID;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankTopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The third argument is false even when attachToRoot is true. The parent is used only for
    // layout params, and the view is added afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_rank_top_list, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankTopListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHead;
      PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvID;
      AppCompatTextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvRank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after all five children have been found.
      return new RankTopListItemBinding((LinearLayoutCompat) rootView, ivHead, tvID, tvName, tvNum,
          tvRank);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
