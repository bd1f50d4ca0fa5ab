/*
 * Wraps the dialog_feed_hot_image layout, holding typed, final references to its ConstraintLayout
 * root and seven children, among them an ExpandableTextView and a FeedHotView. Each inflate call
 * ends in bind, which resolves the children by id in a fixed order, casts them and passes them to
 * the constructor. If an id is absent, no binding is made and a NullPointerException names the id.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.melmeren.tk.feed.R;
import com.melmeren.tk.feed.view.FeedHotView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FeedHotImageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutTextContext;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final FeedHotView tvFire;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPagerIndicator;

  @NonNull
  public final TextView tvTitle;

  public FeedHotImageDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose,
      @NonNull FrameLayout layoutTextContext, @NonNull ExpandableTextView tvContent,
      @NonNull FeedHotView tvFire, @NonNull TextView tvNum, @NonNull TextView tvPagerIndicator,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.layoutTextContext = layoutTextContext;
    this.tvContent = tvContent;
    this.tvFire = tvFire;
    this.tvNum = tvNum;
    this.tvPagerIndicator = tvPagerIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedHotImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container; the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedHotImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself; the parent, if any, just supplies layout params, and
    // the addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_feed_hot_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedHotImageDialogBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_text_context;
      FrameLayout layoutTextContext = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // A view under tv_content of a class other than ExpandableTextView or a subclass throws a
      // ClassCastException here instead of returning null.
      ExpandableTextView tvContent = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fire;
      // The field is named tvFire but must hold a FeedHotView, so the layout must declare tv_fire
      // with that class or a subclass.
      FeedHotView tvFire = (FeedHotView) ViewBindings.findChildViewById(rootView, id);
      if (tvFire == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pager_indicator;
      TextView tvPagerIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPagerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a wrong-class root surfaces as
      // a ClassCastException after the children are found.
      return new FeedHotImageDialogBinding((ConstraintLayout) rootView, ivClose, layoutTextContext,
          tvContent, tvFire, tvNum, tvPagerIndicator, tvTitle);
    }
    // id is left at the failed lookup; a missing tv_num, say, yields a message ending in its full
    // resource name, of the form package:id/tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
