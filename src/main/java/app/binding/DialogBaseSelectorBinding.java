/*
 * Binds dialog_base_selector, a ConstraintLayout holding a title, cancel and confirm labels, a
 * divider view and three WheelView columns (left, middle and right). inflate builds the view tree
 * and hands it to bind, which resolves all seven children in a fixed order and throws on the first
 * one that is absent. The returned object keeps every reference as a public final field, so the
 * caller can fill the wheels and attach click listeners without further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.melmeren.tk.common.R;

public final class DialogBaseSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvLeft;

  @NonNull
  public final WheelView wvMid;

  @NonNull
  public final WheelView wvRight;

  /**
   * Stores each argument as given, with no checks. Use bind to get references whose presence in
   * the layout has been confirmed.
   */
  public DialogBaseSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull WheelView wvLeft, @NonNull WheelView wvMid, @NonNull WheelView wvRight) {
    this.rootView = rootView;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wvLeft = wvLeft;
    this.wvMid = wvMid;
    this.wvRight = wvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that the returned view is the layout root that
    // bind expects. The addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_base_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseSelectorBinding bind(@NonNull View rootView) {
    // The first missing required child view breaks out to the error below.
    int id;
    // Lookups run in this order: line, tv_cancel, tv_sure, tv_title, wvLeft, wvMid, wvRight. If
    // two views are missing, only the earlier one is reported.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvLeft;
      // findChildViewById is generic, so the WheelView type comes from this assignment. A view
      // with this id but of another class fails here with a ClassCastException rather than
      // returning null.
      WheelView wvLeft = ViewBindings.findChildViewById(rootView, id);
      if (wvLeft == null) {
        break missingId;
      }

      id = R.id.wvMid;
      WheelView wvMid = ViewBindings.findChildViewById(rootView, id);
      if (wvMid == null) {
        break missingId;
      }

      id = R.id.wvRight;
      WheelView wvRight = ViewBindings.findChildViewById(rootView, id);
      if (wvRight == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a wrong root type would be.
      return new DialogBaseSelectorBinding((ConstraintLayout) rootView, line, tvCancel, tvSure,
          tvTitle, wvLeft, wvMid, wvRight);
    }
    // The message uses the resource name of the id that failed, for example the name of wvRight
    // when only that wheel is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
