/*
 * Gives typed access to the views of the dialog_sign_success layout, so callers need no lookups of
 * their own. Both inflate methods create the layout and pass its root to bind. bind finds seven
 * child views by id in a fixed order and builds the binding from them, or throws an exception that
 * names the first id it could not find. The root must be a ConstraintLayout because bind casts it,
 * and all fields are final, so one binding always refers to one view tree.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melmeren.tk.home.R;

public final class DialogSignSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAniBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final MaterialButton tvNext;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as given; bind is the path that first checks that each of them
   * exists.
   */
  public DialogSignSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAniBg, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull TextView tvBottom, @NonNull MaterialButton tvNext,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAniBg = ivAniBg;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvBottom = tvBottom;
    this.tvNext = tvNext;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until some caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the
    // attaching here; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_sign_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignSuccessBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // A failed lookup breaks to the throw below with id still set to the missing view; if
    // iv_ani_bg and ivClose are found but iv_logo is not, the message names iv_logo.
    missingId: {
      id = R.id.iv_ani_bg;
      ImageView ivAniBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAniBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_next;
      MaterialButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogSignSuccessBinding((ConstraintLayout) rootView, ivAniBg, ivClose, ivLogo,
          tvBottom, tvNext, tvSubTitle, tvTitle);
    }
    // Converts the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
