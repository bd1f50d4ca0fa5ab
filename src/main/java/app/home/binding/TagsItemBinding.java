/*
 * Binds the item_tags layout, a RelativeLayout root holding a TagFlowLayout and a title text.
 * inflate produces the view tree and bind finds both children by id, throwing a
 * NullPointerException with the missing id's resource name when either is absent. The tag layout
 * comes first, so it is the one reported when both are missing.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class TagsItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Only the reference is held; tags and adapters for the flow layout are set elsewhere, not here.
   */
  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView titleText;

  public TagsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView titleText) {
    this.root = rootView;
    this.tagFlowLayout = tagFlowLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; parent only shapes its LayoutParams, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tagInfoTfl;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout, otherwise ClassCastException.
      return new TagsItemBinding((RelativeLayout) rootView, tagFlowLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
