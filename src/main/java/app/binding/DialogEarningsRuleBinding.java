/*
 * Binds the dialog_earnings_rule layout into one object with a final field per view: a
 * ConstraintLayout root holding a close icon, two LinearLayout sections and six text views. The
 * inflate overloads build the tree and delegate to bind, which also works on a tree inflated
 * elsewhere. Lookups run in a fixed order, and the first absent id ends the search, so later ids
 * are not checked once one fails. The binding holds nothing but these references, which stay tied
 * to the tree they were found in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class DialogEarningsRuleBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView ivClose;

  @NonNull public final LinearLayout llContent;

  @NonNull public final LinearLayout llVerify;

  @NonNull public final TextView tvHint;

  @NonNull public final TextView tvHint2;

  @NonNull public final TextView tvTitle;

  @NonNull public final TextView tvVerify;

  @NonNull public final TextView tvVerifyHint;

  @NonNull public final TextView tvVerifyHint2;

  public DialogEarningsRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llContent, @NonNull LinearLayout llVerify,
      @NonNull TextView tvHint, @NonNull TextView tvHint2, @NonNull TextView tvTitle,
      @NonNull TextView tvVerify, @NonNull TextView tvVerifyHint, @NonNull TextView tvVerifyHint2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.llVerify = llVerify;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
    this.tvTitle = tvTitle;
    this.tvVerify = tvVerify;
    this.tvVerifyHint = tvVerifyHint;
    this.tvVerifyHint2 = tvVerifyHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEarningsRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEarningsRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs layout params. With false here, inflate returns the
    // layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_earnings_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEarningsRuleBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // Each id is written into the shared variable before its lookup, so a failed lookup leaves its
    // own id behind for the error message.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llVerify;
      LinearLayout llVerify = ViewBindings.findChildViewById(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.tvVerifyHint;
      TextView tvVerifyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyHint == null) {
        break missingId;
      }

      id = R.id.tvVerifyHint2;
      TextView tvVerifyHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyHint2 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A root of any other type fails here with a
      // ClassCastException, and only after all nine lookups have succeeded.
      return new DialogEarningsRuleBinding((ConstraintLayout) rootView, ivClose, llContent,
          llVerify, tvHint, tvHint2, tvTitle, tvVerify, tvVerifyHint, tvVerifyHint2);
    }
    // Turns the numeric id into its package-qualified resource name, so the exception reports a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
