/*
 * Binds the activity_systom_notification layout: a LinearLayout root with a LoadMoreRecyclerView
 * and a BaseTitleBar. inflate creates the tree and hands it to bind. bind checks the recycler
 * first and then the title bar, and throws a NullPointerException naming whichever ID is first
 * found absent.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.home.R;
import com.melmeren.tk.home.ui.home.widget.LoadMoreRecyclerView;

public final class SystemNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final BaseTitleBar titleBar;

  public SystemNotificationBinding(@NonNull LinearLayout root,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull BaseTitleBar titleBar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater does not attach, the LinearLayout root itself is returned. Attaching
    // happens by addView only for a true attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_systom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID before its search means that after a break, id names the missing view. If
    // recyclerView is absent, the message names it and titleBar is not looked up.
    missingId: {
      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new SystemNotificationBinding((LinearLayout) rootView, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
