/*
 * Wraps the dialog_city_selector layout: a root ConstraintLayout, a divider view, four text views
 * and three WheelView columns (left, mid, right). inflate builds the tree and hands it to bind.
 * bind resolves the eight children by id in declaration order and creates the holder only if every
 * one is present. A missing child stops the search at once and raises an exception naming that id.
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

public final class CitySelectorDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubtitle;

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
   * Arguments are stored in the order given, so bind must pass them in exactly this sequence;
   * swapping two TextViews would compile but wire the wrong views.
   */
  public CitySelectorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvCancel, @NonNull TextView tvSubtitle, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull WheelView wvLeft, @NonNull WheelView wvMid,
      @NonNull WheelView wvRight) {
    this.rootView = rootView;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvSubtitle = tvSubtitle;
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
  public static CitySelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent would fail at addView, so a parent is required whenever
    // attaching.
    View root = inflater.inflate(R.layout.dialog_city_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySelectorDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.line;
      // Fetched as a plain View with no cast, so any view type with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Resource ids here are snake_case (tv_cancel), while the matching fields are camelCase
      // (tvCancel).
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvLeft;
      WheelView wvLeft = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wvLeft == null) {
        break missingId;
      }

      id = R.id.wvMid;
      WheelView wvMid = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wvMid == null) {
        break missingId;
      }

      id = R.id.wvRight;
      WheelView wvRight = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wvRight == null) {
        break missingId;
      }

      return new CitySelectorDialogBinding((ConstraintLayout) rootView, line, tvCancel, tvSubtitle,
          tvSure, tvTitle, wvLeft, wvMid, wvRight);
    }
    // Reached only through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
