/*
 * Binds the fragment_relation layout: a ConstraintLayout root holding a RefreshEmptyRecyclerView
 * and a TextView. inflate passes the new root to bind. bind checks both children in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.RefreshEmptyRecyclerView;
import com.melmeren.tk.home.R;

public final class RelationFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The field is called refreshLayout although its type is RefreshEmptyRecyclerView, because it is
   * looked up by R.id.refreshLayout.
   */
  @NonNull
  public final RefreshEmptyRecyclerView refreshLayout;

  @NonNull
  public final TextView tipsTv;

  public RelationFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull RefreshEmptyRecyclerView refreshLayout, @NonNull TextView tipsTv) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root comes back directly. attachToParent then
    // adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still holds the failing ID. If tvTips is
    // missing, the exception names tvTips.
    missingId: {
      id = R.id.refreshLayout;
      RefreshEmptyRecyclerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      return new RelationFragmentBinding((ConstraintLayout) rootView, refreshLayout, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
