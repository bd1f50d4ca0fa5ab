/*
 * Binds R.layout.activity_teller, whose root is a RelativeLayout, to nine required child views,
 * among them a RadioGroup, a RecyclerView and a NestedScrollView. Both inflate overloads inflate
 * without attaching, optionally add the root to the parent, then call bind. bind checks the
 * children one at a time in a fixed order and builds the object only after all are present, so a
 * binding built through these factories never carries a null field.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

public final class ActivityTellerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView buyTipsTv;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView diamondAmountTv;

  @NonNull
  public final TextView exchangeTv;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgTeller;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BaseTitleBar titleBar;

  public ActivityTellerBinding(@NonNull RelativeLayout root, @NonNull TextView buyTipsTv,
      @NonNull LinearLayout containerLayout, @NonNull TextView diamondAmountTv,
      @NonNull TextView exchangeTv, @NonNull Button payBtn, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgTeller, @NonNull NestedScrollView scrollView,
      @NonNull BaseTitleBar titleBar) {
    this.root = root;
    this.buyTipsTv = buyTipsTv;
    this.containerLayout = containerLayout;
    this.diamondAmountTv = diamondAmountTv;
    this.exchangeTv = exchangeTv;
    this.payBtn = payBtn;
    this.recyclerView = recyclerView;
    this.rgTeller = rgTeller;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_teller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTellerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read after the labeled block only when some
    // lookup failed.
    int id;
    missingId: {
      id = R.id.buyTipsTv;
      TextView buyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTipsTv == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.diamondAmountTv;
      TextView diamondAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondAmountTv == null) {
        break missingId;
      }

      id = R.id.exchangeTv;
      TextView exchangeTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTv == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id is rg_teller while the field is rgTeller, the one place in this binding where the
      // two spellings differ.
      id = R.id.rg_teller;
      RadioGroup rgTeller = ViewBindings.findChildViewById(rootView, id);
      if (rgTeller == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Every argument has been checked non-null above. The root cast needs the layout's top
      // element to be a RelativeLayout; otherwise ClassCastException is thrown instead of the
      // missing-view error.
      return new ActivityTellerBinding((RelativeLayout) rootView, buyTipsTv, containerLayout,
          diamondAmountTv, exchangeTv, payBtn, recyclerView, rgTeller, scrollView, titleBar);
    }
    // Only reached via a break. If, say, payBtn is absent, id still equals R.id.payBtn and the
    // message carries its full resource name, while recyclerView and the later views were never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
