/*
 * Inflates or attaches R.layout.activity_teenager_mode and resolves its six required child views
 * into final fields, with the root held as a ConstraintLayout. Both inflate overloads end in bind,
 * so any instance built through them has passed the same presence checks; the public constructor
 * is the only path that skips them. Once built, the object holds fixed references and does no
 * further lookup.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

public final class ActivityTeenagerModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckedTextView ctvComplete;

  @NonNull
  public final ImageView ivTeenager;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvTeenagerStatus;

  public ActivityTeenagerModeBinding(@NonNull ConstraintLayout root,
      @NonNull CheckedTextView ctvComplete, @NonNull ImageView ivTeenager,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvHint1, @NonNull TextView tvHint2,
      @NonNull TextView tvTeenagerStatus) {
    this.root = root;
    this.ctvComplete = ctvComplete;
    this.ivTeenager = ivTeenager;
    this.titleBar = titleBar;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvTeenagerStatus = tvTeenagerStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTeenagerModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no layout params from a
    // parent and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Here parent
    // only supplies layout params, and attaching is left to the explicit addView below, so bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_teenager_mode, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break out of this labeled block
    // leaves id naming the first absent view in this order. For example, if ctvComplete is found
    // but ivTeenager is not, the message reports R.id.ivTeenager's resource name, and tvHint1
    // onward are never searched.
    missingId: {
      id = R.id.ctvComplete;
      CheckedTextView ctvComplete = ViewBindings.findChildViewById(rootView, id);
      if (ctvComplete == null) {
        break missingId;
      }

      id = R.id.ivTeenager;
      ImageView ivTeenager = ViewBindings.findChildViewById(rootView, id);
      if (ivTeenager == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvHint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tvTeenagerStatus;
      TextView tvTeenagerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenagerStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the inflated root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityTeenagerModeBinding((ConstraintLayout) rootView, ctvComplete, ivTeenager,
          titleBar, tvHint1, tvHint2, tvTeenagerStatus);
    }
    // getResourceName yields the full package:type/entry name, so the exception text identifies
    // which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
