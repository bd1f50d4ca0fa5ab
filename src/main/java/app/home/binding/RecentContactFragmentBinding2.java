/*
 * Inflates or wraps fragment_store_recent_contact and exposes its views as fields. bind looks up
 * each required child by id. The labelled block lets any failed lookup jump to one throw that
 * names the id checked last. On success the root is cast and returned with both children.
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

import com.melmeren.tk.home.R;

/**
 * Holds the views of fragment_store_recent_contact under their id names (StoreRecentContactFragment
 * reads rvContact and tvEmpty). Both children are required.
 */
public final class RecentContactFragmentBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final TextView tvEmpty;

  public RecentContactFragmentBinding2(@NonNull FrameLayout root,
      @NonNull RecyclerView rvContact, @NonNull TextView tvEmpty) {
    this.root = root;
    this.rvContact = rvContact;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecentContactFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params. Attaching happens separately so the returned root is the
    // inflated view.
    View root = inflater.inflate(R.layout.fragment_store_recent_contact, parent, false);
    // attachToParent true needs a non-null parent, because the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactFragmentBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so the error after the block names the view that was
      // missing.
      id = R.id.rvContact;
      // Only views below rootView are searched, not rootView itself.
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a FrameLayout.
      return new RecentContactFragmentBinding2((FrameLayout) rootView, rvContact, tvEmpty);
    }
    // Reached only when a lookup failed; the message carries the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
