/*
 * Wraps the dialog_action_bubble layout in an object holding typed, final references to its
 * ConstraintLayout root and five child views, so callers reach them without lookups of their own.
 * Both inflate overloads funnel into bind, which finds each child by id, casts it to its declared
 * type and passes the full set to the constructor. If any id is absent, no binding is built and a
 * NullPointerException names that id.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.feed.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActionBubbleDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivArrowBottom;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvReport;

  public ActionBubbleDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivArrowBottom, @NonNull View line1, @NonNull LinearLayout llContent,
      @NonNull TextView tvCopy, @NonNull TextView tvReport) {
    this.root = root;
    this.ivArrowBottom = ivArrowBottom;
    this.line1 = line1;
    this.llContent = llContent;
    this.tvCopy = tvCopy;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionBubbleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and comes back detached,
    // to be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBubbleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and attaching is done
    // below, so attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_action_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBubbleDialogBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.iv_arrow_bottom;
      ImageView ivArrowBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBottom == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException, not the missing-view error.
      return new ActionBubbleDialogBinding((ConstraintLayout) rootView, ivArrowBottom, line1,
          llContent, tvCopy, tvReport);
    }
    // id still holds the lookup that returned null; if tv_copy is absent, the message ends in its
    // full resource name, of the form package:id/tv_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
