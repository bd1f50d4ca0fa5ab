/*
 * Wraps the views of the activity_edit_topic layout in one object whose final fields point at each
 * required child. Both inflate overloads end in bind, and callers holding an already inflated tree
 * can call bind directly. bind resolves the ten child ids in a fixed order and fails on the first
 * one absent, so a constructed instance never holds a null view. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.EditTitleBar;
import com.melmeren.tk.im.R;

public final class EditTopicBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot hands back this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivDeleteIcon;

  @NonNull
  public final ImageView ivDeleteVoice;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as EditTitleBar, so the layout's titleBar element must be that class or a subclass, or
   * the assignment from the generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final EditTitleBar titleBar;

  @NonNull
  public final TextView tvAddPic;

  @NonNull
  public final TextView tvAddText;

  @NonNull
  public final TextView tvAddVoice;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvVoice;

  public EditTopicBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etText,
      @NonNull ImageView ivDeleteIcon, @NonNull ImageView ivDeleteVoice,
      @NonNull ImageView ivImage, @NonNull EditTitleBar titleBar, @NonNull TextView tvAddPic,
      @NonNull TextView tvAddText, @NonNull TextView tvAddVoice, @NonNull TextView tvHint,
      @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivDeleteIcon = ivDeleteIcon;
    this.ivDeleteVoice = ivDeleteVoice;
    this.ivImage = ivImage;
    this.titleBar = titleBar;
    this.tvAddPic = tvAddPic;
    this.tvAddText = tvAddText;
    this.tvAddVoice = tvAddVoice;
    this.tvHint = tvHint;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only shapes the layout params, and
    // attaching is done by hand below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_edit_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTopicBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup below breaks out of this block on a null result, so only when all ten views are
    // found does control reach the return; otherwise it falls to the error code after the block.
    missingId: {
      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivDeleteIcon;
      ImageView ivDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteIcon == null) {
        break missingId;
      }

      id = R.id.ivDeleteVoice;
      ImageView ivDeleteVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteVoice == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAddPic;
      TextView tvAddPic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPic == null) {
        break missingId;
      }

      id = R.id.tvAddText;
      TextView tvAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddText == null) {
        break missingId;
      }

      id = R.id.tvAddVoice;
      TextView tvAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVoice == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new EditTopicBinding((ConstraintLayout) rootView, etText, ivDeleteIcon, ivDeleteVoice,
          ivImage, titleBar, tvAddPic, tvAddText, tvAddVoice, tvHint, tvVoice);
    }
    // For example, if ivImage is absent the three earlier lookups succeeded, id still holds
    // R.id.ivImage, and getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
