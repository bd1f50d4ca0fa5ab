/*
 * Binds the fragment_store_recent_contact layout: a FrameLayout root holding a RecyclerView and a
 * TextView. Either inflate overload produces the view tree and passes it to bind. bind finds both
 * children by ID and throws a NullPointerException naming the first one it cannot find.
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

public final class StoreRecentContactFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyTv;

  public StoreRecentContactFragmentBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyTv) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreRecentContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreRecentContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the unattached layout root. Attaching is done afterwards by addView,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreRecentContactFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs rvContact and tvEmpty are the same ones CloseFriendFragmentBinding looks up, but
      // here they are searched only under this layout's own root.
      id = R.id.rvContact;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new StoreRecentContactFragmentBinding((FrameLayout) rootView, recyclerView, emptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
