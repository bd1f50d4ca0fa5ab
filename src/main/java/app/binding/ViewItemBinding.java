/*
 * Binds the view_item layout: two ImageViews and three TextViews under a LinearLayout root.
 * inflate builds the view tree and hands its root to bind. bind finds each child by id in field
 * order and constructs the binding only when all five are found. Otherwise it throws with the name
 * of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class ViewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSub;

  public ViewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivLeft, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSub) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivLeft = ivLeft;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than parent, while parent still
    // supplies the layout params. The manual addView means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Each step assigns id before searching, so the break leaves the missing view's id in place.
      // For example, if only tvTitleSub is absent, the four earlier lookups succeed and the
      // message names tvTitleSub.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSub;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after every child was found. It throws ClassCastException
      // for a root of another type.
      return new ViewItemBinding((LinearLayout) rootView, ivArrow, ivLeft, tvContent, tvTitle,
          tvTitleSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
