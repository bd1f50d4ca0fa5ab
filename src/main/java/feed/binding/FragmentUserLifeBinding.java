/*
 * Binds fragment_user_life, a ConstraintLayout root holding one RefreshEmptyRecyclerView with the
 * id list. inflate creates the tree and forwards it to bind. bind looks up that child and throws a
 * NullPointerException naming the id if it is absent; otherwise it builds the binding.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.RefreshEmptyRecyclerView;
import com.melmeren.tk.feed.R;

public final class FragmentUserLifeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RefreshEmptyRecyclerView list;

  public FragmentUserLifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshEmptyRecyclerView list) {
    this.root = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUserLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives back the layout root rather than parent; attaching is left to
    // addView.
    View root = inflater.inflate(R.layout.fragment_user_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLifeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // With a single lookup, a break always reports the list id.
    missingId: {
      id = R.id.list;
      RefreshEmptyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The list is found as a descendant before this cast, so a tree that has the list under a
      // different root type fails here with ClassCastException instead.
      return new FragmentUserLifeBinding((ConstraintLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
