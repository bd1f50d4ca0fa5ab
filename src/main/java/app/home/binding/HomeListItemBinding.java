/*
 * Binds the item_home_list layout, a RelativeLayout with five TextViews, a CircleImageView and a
 * LinearLayout, to typed fields. inflate builds the tree and passes its root to bind. bind looks
 * up all seven children by id in field order and throws at the first one not found.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import com.melmeren.tk.home.R;

public final class HomeListItemBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CircleImageView portraitIv;

  @NonNull
  public final TextView realPortraitTv;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView tipsTv;

  public HomeListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView introduceTv,
      @NonNull TextView nameTv, @NonNull CircleImageView portraitIv,
      @NonNull TextView realPortraitTv, @NonNull LinearLayout tagLayout, @NonNull TextView tagTv,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.introduceTv = introduceTv;
    this.nameTv = nameTv;
    this.portraitIv = portraitIv;
    this.realPortraitTv = realPortraitTv;
    this.tagLayout = tagLayout;
    this.tagTv = tagTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent only supplies layout parameters. The
    // addView below therefore needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still set to
    // the missing view's id. For example, if portraitIv is absent, introduceTv and nameTv were
    // already found, realPortraitTv onward are skipped, and the message names portraitIv.
    missingId: {
      id = R.id.introduceTv;
      TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      CircleImageView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      TextView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tagTv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a RelativeLayout fails
      // this cast.
      return new HomeListItemBinding((RelativeLayout) rootView, introduceTv, nameTv, portraitIv,
          realPortraitTv, tagLayout, tagTv, tipsTv);
    }
    // Builds the message from the resource name of the id where the search stopped. A missing view
    // is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
