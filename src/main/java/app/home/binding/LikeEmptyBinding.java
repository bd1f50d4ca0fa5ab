/*
 * Binds the layout_like_empty layout: a LinearLayout root with a Button, btnAction, and two
 * TextViews, tvEmptyContent and tvEmptyTitle. Both inflate methods end in bind. bind looks up the
 * three children in order and either returns a holder with all of them or throws naming the first
 * missing id.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class LikeEmptyBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * The view under R.id.btn_action must be a Button or a subclass of it; any other type throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyTitle;

  public LikeEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull TextView tvEmptyContent, @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root;
    // when attachToParent is true, the root is added below and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_like_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup order is btn_action, tv_empty_content, tv_empty_title. With only tv_empty_title
      // absent, the message ends in :id/tv_empty_title.
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LikeEmptyBinding((LinearLayout) rootView, btnAction, tvEmptyContent, tvEmptyTitle);
    }
    // id is whichever of the three lookups returned null; the resource name turns it into readable
    // text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
