/*
 * Gives typed access to the views of the fragment_call_records layout: a chat button, an
 * empty-state block with two hint texts, a refresh layout, a RecyclerView and an included
 * no-network layout. The inflate methods create the layout and pass its root to bind. bind checks
 * each child by id in a fixed order. It wraps the included layout in its own
 * LayoutNoNetworkBinding, so callers reach that layout's views through a nested binding rather
 * than through a bare view. It throws with the first missing id, and it needs a ConstraintLayout
 * root.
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

public final class FragmentCallRecordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Holds a binding object rather than a view; its root is the view found under
   * R.id.noNetworkLayout.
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

  /**
   * Takes the nested binding, not the raw view, so constructing this directly requires binding the
   * included layout first.
   */
  public FragmentCallRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChat, @NonNull LinearLayout llEmpty,
      @NonNull LayoutNoNetworkBinding noNetworkLayout,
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
  public static FragmentCallRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; a fragment that needs layout params from its container should use
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attaching with a null parent and
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_call_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallRecordsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // Any null lookup leaves id on that view and breaks to the throw, so lookups after it never
    // run.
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
      // Found as a plain View, because its type is settled by the nested binding rather than by
      // this class.
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // Binds the included layout's own children at this point, before refreshLayout and the later
      // ids are checked.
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

      // Passes the nested binding built earlier; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentCallRecordsBinding((ConstraintLayout) rootView, btnChat, llEmpty,
          binding_noNetworkLayout, refreshLayout, rvContact, tvEmptyHint, tvEmptyHint2);
    }
    // Builds the message from the resource name of the last id tried, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
