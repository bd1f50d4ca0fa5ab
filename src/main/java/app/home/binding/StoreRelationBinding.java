/*
 * Wraps the fragment_store_relation layout, exposing a refresh layout, a RecyclerView and an
 * empty-state text view as typed fields on a FrameLayout root. inflate builds the tree and passes
 * it to bind, which resolves the three children in a fixed order before calling the constructor. A
 * missing child raises an exception that names its id.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melmeren.tk.home.R;

public final class StoreRelationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Keeps the references as given; none of the checks in bind run when this is called directly.
   */
  public StoreRelationBinding(@NonNull FrameLayout root, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContact, @NonNull TextView tvEmpty) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.rvContact = rvContact;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own FrameLayout rather than parent,
    // and the cast in bind depends on that.
    View root = inflater.inflate(R.layout.fragment_store_relation, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreRelationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order refreshLayout, rvContact, tvEmpty. The first null breaks out here
    // with id left on that child, so each call reports at most one missing view.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvContact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, otherwise this cast throws ClassCastException.
      return new StoreRelationBinding((FrameLayout) rootView, refreshLayout, rvContact, tvEmpty);
    }
    // The resource name reads as package:id/entry, for example ending in id/tvEmpty when only the
    // empty-state view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
