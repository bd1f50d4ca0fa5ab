/*
 * Binds the layout_relation_empty_view layout: a LinearLayout root with two TextViews, tvEmptyHint
 * and tvEmptyHint2. The root is exposed twice, as rootView and emptyView. bind searches only for
 * the two hints. An instance bind returns has all four fields set.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmeren.tk.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelationEmptyViewBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * emptyView is never searched for. bind assigns it the root itself, so emptyView and rootView
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvEmptyHint2;

  public RelationEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull TextView tvEmptyHint,
      @NonNull TextView tvEmptyHint2) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.tvEmptyHint = tvEmptyHint;
    this.tvEmptyHint2 = tvEmptyHint2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent below only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_relation_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationEmptyViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Taking emptyView from the root means a root that is not a LinearLayout fails with
      // ClassCastException here, before either hint is looked up. A missing-view error can
      // therefore name only one of the two hints.
      LinearLayout emptyView = (LinearLayout) rootView;

      // tvEmptyHint is checked before tvEmptyHint2, so when both are absent the message names
      // tvEmptyHint.
      id = R.id.tvEmptyHint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint2;
      TextView tvEmptyHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint2 == null) {
        break missingId;
      }

      return new RelationEmptyViewBinding((LinearLayout) rootView, emptyView, tvEmptyHint,
          tvEmptyHint2);
    }
    // id holds the hint lookup that failed; getResourceName formats it as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
