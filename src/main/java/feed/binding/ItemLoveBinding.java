/*
 * Gives typed access to the thirteen child views of item_love plus its root. inflate inflates the
 * layout detached, attaches it only on request and hands the root to bind. bind resolves the
 * children in a fixed order and stops at the first one it cannot find, throwing with that view's
 * resource name. A binding from bind or inflate therefore always holds every view, while the
 * public constructor stores whatever it is given.
 */
package feed.binding;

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

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.melmeren.tk.common.view.PhotoRV;
import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.feed.R;
import com.melmeren.tk.feed.view.FeedLoveView;

/**
 * Binding for item_love, the love card row of the life feed and of the love list: both
 * portraits and names, title, expandable content, one picture or a grid, the bless view, the
 * detail action and the "more love" footer.
 */
public final class ItemLoveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PortraitView portraitLeft;

  @NonNull
  public final PortraitView portraitRight;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ExpandableTextView loveContentView;

  @NonNull
  public final ImageView ivSingleView;

  @NonNull
  public final PhotoRV rvPhoto;

  @NonNull
  public final FeedLoveView loveInfo;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final ConstraintLayout layoutMoreLove;

  @NonNull
  public final TextView moreView;

  /**
   * Stores its arguments without any lookup, so a binding built here skips the presence checks and
   * the root-type check that bind performs.
   */
  public ItemLoveBinding(@NonNull ConstraintLayout rootView, @NonNull PortraitView portraitLeft,
      @NonNull PortraitView portraitRight, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout contentLayout,
      @NonNull ExpandableTextView loveContentView, @NonNull ImageView ivSingleView,
      @NonNull PhotoRV rvPhoto, @NonNull FeedLoveView loveInfo, @NonNull TextView actionView,
      @NonNull ConstraintLayout layoutMoreLove, @NonNull TextView moreView) {
    this.rootView = rootView;
    this.portraitLeft = portraitLeft;
    this.portraitRight = portraitRight;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvTitle = tvTitle;
    this.contentLayout = contentLayout;
    this.loveContentView = loveContentView;
    this.ivSingleView = ivSingleView;
    this.rvPhoto = rvPhoto;
    this.loveInfo = loveInfo;
    this.actionView = actionView;
    this.layoutMoreLove = layoutMoreLove;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true the root is added to parent
    // afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.item_love, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoveBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still names the view
    // whose lookup failed.
    int id;
    missingId: {
      // Suppose tv_title is missing: portrait_left through tv_name2 are found, the tv_title check
      // breaks out, the error names tv_title, and content_layout onward are never looked up.
      id = R.id.portrait_left;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. If the root is not a ViewGroup, this first lookup already returns null.
      PortraitView portraitLeft = ViewBindings.findChildViewById(rootView, id);
      if (portraitLeft == null) {
        break missingId;
      }

      id = R.id.portrait_right;
      PortraitView portraitRight = ViewBindings.findChildViewById(rootView, id);
      if (portraitRight == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.love_content_view;
      ExpandableTextView loveContentView = ViewBindings.findChildViewById(rootView, id);
      if (loveContentView == null) {
        break missingId;
      }

      id = R.id.iv_single_view;
      ImageView ivSingleView = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleView == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      PhotoRV rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.love_info;
      FeedLoveView loveInfo = ViewBindings.findChildViewById(rootView, id);
      if (loveInfo == null) {
        break missingId;
      }

      id = R.id.action_view;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.layout_more_love;
      ConstraintLayout layoutMoreLove = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreLove == null) {
        break missingId;
      }

      id = R.id.more_view;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type fails this cast.
      return new ItemLoveBinding((ConstraintLayout) rootView, portraitLeft, portraitRight, tvName1,
          tvName2, tvTitle, contentLayout, loveContentView, ivSingleView, rvPhoto, loveInfo,
          actionView, layoutMoreLove, moreView);
    }
    // getResourceName gives the package:id/name form, so the message reads like "Missing required
    // view with ID: <package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
