/*
 * Gives typed access to the views of the list_empty_layout resource: a text view, a nested
 * no-network binding, a RecyclerView and a SmartRefreshLayout. inflate adds the layout's content
 * straight into the caller's parent and then binds that parent, so getRoot returns the parent
 * itself. bind looks up each required child in a fixed order and either returns a complete binding
 * or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melmeren.tk.common.R;

import java.util.Objects;

public final class EmptyListLayoutBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LayoutNoNetworkBinding noNetworkLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public EmptyListLayoutBinding(@NonNull View root, @NonNull TextView emptyTv,
      @NonNull LayoutNoNetworkBinding noNetworkLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.emptyTv = emptyTv;
    this.noNetworkLayout = noNetworkLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because parent is both the attach target and the view searched afterwards; a
    // null parent fails here, with message parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // children of parent, which is why bind is then run on parent.
    inflater.inflate(R.layout.list_empty_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static EmptyListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // The container found by id is handed to the nested binding's bind, and the field keeps that
      // binding rather than the raw view.
      LayoutNoNetworkBinding binding_noNetworkLayout = LayoutNoNetworkBinding.bind(noNetworkLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new EmptyListLayoutBinding(rootView, emptyTv, binding_noNetworkLayout, recyclerView,
          refreshLayout);
    }
    // Reached only through a break, while id still holds the id just tried; a missing
    // recyclerView, for example, gives a message ending in its resource name, such as
    // package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
