/*
 * Binds the views of the fragment_close_friend layout to typed final fields so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind fetches each required child by id in a fixed order and stops at the first one absent,
 * building a nested no-network binding from its included view along the way. The result holds only
 * these references.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melmeren.tk.home.R;

import app.binding.LayoutNoNetworkBinding;

public final class CloseFriendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Held as a nested binding for the included layout rather than as a View, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutNoNetworkBinding noNetworkLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvEmptyHint2;

  public CloseFriendBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChat,
      @NonNull LinearLayout llEmpty, @NonNull LayoutNoNetworkBinding noNetworkLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContact,
      @NonNull TextView tvEmptyHint, @NonNull TextView tvEmptyHint2) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.llEmpty = llEmpty;
    this.noNetworkLayout = noNetworkLayout;
    this.refreshLayout = refreshLayout;
    this.rvContact = rvContact;
    this.tvEmptyHint = tvEmptyHint;
    this.tvEmptyHint2 = tvEmptyHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout parameters and the
    // method can return the layout root rather than the parent. Attaching happens through addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_close_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the first
    // view not found. For example, if btnChat is found but llEmpty is not, the error names llEmpty
    // and the later ids are never checked.
    missingId: {
      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // The included view is wrapped here, before refreshLayout is searched.
      LayoutNoNetworkBinding binding_noNetworkLayout = LayoutNoNetworkBinding.bind(noNetworkLayout);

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

      id = R.id.tvEmptyHint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint2;
      TextView tvEmptyHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; this cast needs the root to be a
      // ConstraintLayout.
      return new CloseFriendBinding((ConstraintLayout) rootView, btnChat, llEmpty,
          binding_noNetworkLayout, refreshLayout, rvContact, tvEmptyHint, tvEmptyHint2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
