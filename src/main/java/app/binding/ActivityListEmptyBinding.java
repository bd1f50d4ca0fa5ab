/*
 * Binds the views of the activity_list_empty layout. inflate builds the layout and hands its root
 * to bind, which finds the refreshable list and the title bar under the LinearLayout root. The
 * root and both children are held in final fields. Either entry point returns a binding whose
 * fields are all non-null, or it throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.RefreshEmptyRecyclerView;
import com.melmeren.tk.common.widget.BaseTitleBar;

public final class ActivityListEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RefreshEmptyRecyclerView list;

  @NonNull
  public final BaseTitleBar titleBar;

  public ActivityListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshEmptyRecyclerView list, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.list = list;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while
    // parent still supplies the layout params. The root is added by hand when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The list field is looked up under the id tataList. Lookups run in field order, and the
      // first id not found is the one reported.
      id = R.id.tataList;
      RefreshEmptyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityListEmptyBinding((LinearLayout) rootView, list, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
