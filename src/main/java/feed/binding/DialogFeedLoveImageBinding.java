/*
 * Holds typed references to the views of the dialog_feed_love_image layout, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind can also be called directly on a tree that is already inflated. It looks up nine child
 * views by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. Otherwise it hands them, with the ConstraintLayout root, to the constructor. All fields
 * are final and set once, so a binding stays tied to the single tree it was built from.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.feed.R;
import com.melmeren.tk.feed.view.FeedLoveView;

public final class DialogFeedLoveImageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final PortraitView headImage1;

  @NonNull
  public final PortraitView headImage2;

  @NonNull
  public final FrameLayout textContextLayout;

  @NonNull
  public final ExpandableTextView content;

  @NonNull
  public final FeedLoveView heartbeat;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView pagerIndicator;

  public DialogFeedLoveImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull PortraitView headImage1,
      @NonNull PortraitView headImage2, @NonNull FrameLayout textContextLayout,
      @NonNull ExpandableTextView content, @NonNull FeedLoveView heartbeat,
      @NonNull TextView name1, @NonNull TextView name2,
      @NonNull TextView pagerIndicator) {
    this.root = rootView;
    this.closeImage = closeImage;
    this.headImage1 = headImage1;
    this.headImage2 = headImage2;
    this.textContextLayout = textContextLayout;
    this.content = content;
    this.heartbeat = heartbeat;
    this.name1 = name1;
    this.name2 = name2;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFeedLoveImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root, and nothing is attached; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedLoveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only the root's layout params and makes
    // inflate return the layout root rather than parent. Attaching is done separately by addView
    // below.
    View root = inflater.inflate(R.layout.dialog_feed_love_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedLoveImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // holds that view's id. The checks run in field order, so if both iv_head2 and tv_name1 are
    // absent, only iv_head2 is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      PortraitView headImage1 = ViewBindings.findChildViewById(rootView, id);
      if (headImage1 == null) {
        break missingId;
      }

      id = R.id.iv_head2;
      PortraitView headImage2 = ViewBindings.findChildViewById(rootView, id);
      if (headImage2 == null) {
        break missingId;
      }

      id = R.id.layout_text_context;
      FrameLayout textContextLayout = ViewBindings.findChildViewById(rootView, id);
      if (textContextLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat;
      FeedLoveView heartbeat = ViewBindings.findChildViewById(rootView, id);
      if (heartbeat == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.tv_pager_indicator;
      TextView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new DialogFeedLoveImageBinding((ConstraintLayout) rootView, closeImage, headImage1,
          headImage2, textContextLayout, content, heartbeat, name1, name2, pagerIndicator);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
