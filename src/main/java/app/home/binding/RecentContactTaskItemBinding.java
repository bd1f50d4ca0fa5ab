/*
 * Wraps the item_recent_contact_task layout: a ConstraintLayout root that must contain one
 * RecyclerView. inflate builds the view tree and hands it to bind, which checks for that child
 * before constructing the binding.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class RecentContactTaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  public RecentContactTaskItemBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecentContactTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the inflated root, not parent, is returned. It is
    // added by hand only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_contact_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactTaskItemBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block. A failed lookup throws at once, and
    // getResourceName turns the numeric ID into its resource name for the message.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if rootView is not a ConstraintLayout.
    return new RecentContactTaskItemBinding((ConstraintLayout) rootView, recyclerView);
  }
}
