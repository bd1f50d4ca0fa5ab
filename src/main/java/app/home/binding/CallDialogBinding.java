/*
 * Holds typed references to the views of the dialog_call layout: a RelativeLayout root with audio
 * and video buttons, a cancel text and an effect icon. Both inflate overloads inflate the layout
 * and pass the result to bind. bind looks up each child by id and builds an immutable holder, so
 * callers read the public final fields instead of searching the tree.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melmeren.tk.home.R;

public final class CallDialogBinding implements ViewBinding {
  /**
   * This is the object getRoot returns, and bind casts the layout's top-level view to
   * RelativeLayout, so that view must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialButton audioButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView effectIcon;

  @NonNull
  public final MaterialButton videoButton;

  public CallDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton audioButton, @NonNull TextView cancelText,
      @NonNull ImageView effectIcon, @NonNull MaterialButton videoButton) {
    this.root = rootView;
    this.audioButton = audioButton;
    this.cancelText = cancelText;
    this.effectIcon = effectIcon;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToParent false, so the root gets no parent-derived LayoutParams and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent still supplies LayoutParams for the root but does not attach
    // it; addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first missing id in
    // the order audio, cancel, effect, video; the message below names that one.
    missingId: {
      id = R.id.audioTv;
      MaterialButton audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.effectIv;
      ImageView effectIcon = ViewBindings.findChildViewById(rootView, id);
      if (effectIcon == null) {
        break missingId;
      }

      id = R.id.videoTv;
      MaterialButton videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      return new CallDialogBinding((RelativeLayout) rootView, audioButton, cancelText, effectIcon,
          videoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
