/*
 * Binds the sex-error dialog layout by finding a next button, a close icon, a content text and a
 * title text under a ConstraintLayout root. inflate builds the layout detached, optionally adds it
 * to a parent, and then calls bind. bind checks the four children in order and throws naming the
 * first missing id, so a binding it returns always has all four views.
 */
package app.mine.binding;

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
import com.melmeren.tk.mine.R;

public final class SexErrorDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Material Components button rather than a plain Button.
   */
  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  public SexErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton nextButton, @NonNull ImageView closeIcon,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.closeIcon = closeIcon;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SexErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SexErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the dialog root itself, which bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_sex_error, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, so the parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SexErrorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The button is checked first, so a layout without both btn_next and iv_close reports
    // btn_next.
    missingId: {
      id = R.id.btn_next;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new SexErrorDialogBinding((ConstraintLayout) rootView, nextButton, closeIcon,
          contentText, titleText);
    }
    // Converts the numeric id into its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
