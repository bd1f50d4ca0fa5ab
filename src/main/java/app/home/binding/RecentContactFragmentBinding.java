/*
 * Holds the views of the fragment_recent_contact layout, including an included notification
 * section wrapped in its own LayoutNotificationOpenBinding. inflate creates the tree and defers to
 * bind. bind checks six child ids in order and nests the notification binding before looking up
 * the rest. The holder keeps only final references, through which callers reach the refresh
 * layout, the RecyclerView and the two text views for the tree's lifetime.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melmeren.tk.home.R;

import app.binding.LayoutNotificationOpenBinding;

public final class RecentContactFragmentBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final FrameLayout flTopMsg;

  /**
   * Unlike the other fields, this is a binding rather than a View; the section's views are reached
   * through it.
   */
  @NonNull public final LayoutNotificationOpenBinding notification;

  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final RecyclerView rvContact;

  @NonNull public final TextView tvEmpty;

  @NonNull public final TextView tvNoNet;

  public RecentContactFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTopMsg, @NonNull LayoutNotificationOpenBinding notification,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContact,
      @NonNull TextView tvEmpty, @NonNull TextView tvNoNet) {
    this.rootView = rootView;
    this.flTopMsg = flTopMsg;
    this.notification = notification;
    this.refreshLayout = refreshLayout;
    this.rvContact = rvContact;
    this.tvEmpty = tvEmpty;
    this.tvNoNet = tvNoNet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get layout params from parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flTopMsg;
      FrameLayout flTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (flTopMsg == null) {
        break missingId;
      }

      id = R.id.notification;
      // Looked up as a plain View because it is only handed to LayoutNotificationOpenBinding.bind.
      // If the id is absent, the break happens before that nested bind runs.
      View notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }
      // The nested bind runs before refreshLayout and the later ids are searched, so anything it
      // throws surfaces ahead of any missing later view.
      LayoutNotificationOpenBinding binding_notification = LayoutNotificationOpenBinding.bind(notification);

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

      id = R.id.tvNoNet;
      TextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNet == null) {
        break missingId;
      }

      return new RecentContactFragmentBinding((ConstraintLayout) rootView, flTopMsg,
          binding_notification, refreshLayout, rvContact, tvEmpty, tvNoNet);
    }
    // The message uses the full resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
