/*
 * Binds the activity_small_scrip_list layout and its seven required children; one of them is an
 * included section held as a LayoutNoNetworkBinding rather than a View. Both inflate overloads end
 * in bind, which resolves the ids in order and nests the no-network binding as soon as its view is
 * found. bind either returns a fully populated holder or throws, naming the first absent id.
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
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.home.R;

import app.binding.LayoutNoNetworkBinding;

public final class SmallScripListBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Button btnChat;

  @NonNull public final LinearLayout llEmpty;

  /**
   * Holds a nested binding; the section's own views are reached through it rather than through
   * this class.
   */
  @NonNull public final LayoutNoNetworkBinding noNetworkLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SmartRefreshLayout refreshLayout;

  /**
   * bind requires the view under R.id.titleBar to be a BaseTitleBar, or a ClassCastException
   * follows.
   */
  @NonNull public final BaseTitleBar titleBar;

  @NonNull public final TextView tvEmptyHint;

  public SmallScripListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChat,
      @NonNull LinearLayout llEmpty, @NonNull LayoutNoNetworkBinding noNetworkLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvEmptyHint) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.llEmpty = llEmpty;
    this.noNetworkLayout = noNetworkLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvEmptyHint = tvEmptyHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallScripListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root's XML layout attributes are
    // ignored in that case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallScripListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only a source of layout params here. Attaching happens below, and requesting it
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_small_scrip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallScripListBinding bind(@NonNull View rootView) {
    int id;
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
      // Found as a plain View because only its binding is kept. A null here breaks out before
      // LayoutNoNetworkBinding.bind is called.
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView, refreshLayout, titleBar and tvEmptyHint are
      // searched, so anything it throws takes precedence over a missing later view.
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

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      return new SmallScripListBinding((ConstraintLayout) rootView, btnChat, llEmpty,
          binding_noNetworkLayout, recyclerView, refreshLayout, titleBar, tvEmptyHint);
    }
    // For example, with every view present except tvEmptyHint, the block exits at that check with
    // id equal to R.id.tvEmptyHint, and that is the name put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
