/*
 * Binds the activity_tips_edit layout: a RelativeLayout root holding an EditText, a
 * CheckedTextView, two TextViews and two ImageViews. inflate creates the tree and passes it to
 * bind. bind looks up all six children in order and returns a binding only when each one exists,
 * otherwise throwing a NullPointerException naming the first missing ID.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class TipsEditActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final EditText contentEdit;

  /**
   * countTv is a CheckedTextView, so besides its text it carries a checked state that can be read
   * or set through this reference.
   */
  @NonNull
  public final CheckedTextView countTv;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final ImageView voiceSignDot;

  @NonNull
  public final TextView voiceSignTv;

  public TipsEditActivityBinding(@NonNull RelativeLayout root, @NonNull EditText contentEdit,
      @NonNull CheckedTextView countTv, @NonNull TextView sendTv, @NonNull ImageView titleLeft,
      @NonNull ImageView voiceSignDot, @NonNull TextView voiceSignTv) {
    this.root = root;
    this.contentEdit = contentEdit;
    this.countTv = countTv;
    this.sendTv = sendTv;
    this.titleLeft = titleLeft;
    this.voiceSignDot = voiceSignDot;
    this.voiceSignTv = voiceSignTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TipsEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the unattached RelativeLayout root. It is added to parent only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_tips_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves it on the first missing view. If
    // titleLeft is absent, the message names titleLeft, and voiceSignDot and voiceSignTv are never
    // looked up.
    missingId: {
      id = R.id.contentEdit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.countTv;
      // The generic lookup takes its type from this variable, so a view with this ID that is a
      // plain TextView fails the assignment with ClassCastException.
      CheckedTextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.sendTv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.titleLeft;
      ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.voiceSignDot;
      ImageView voiceSignDot = ViewBindings.findChildViewById(rootView, id);
      if (voiceSignDot == null) {
        break missingId;
      }

      id = R.id.voiceSignTv;
      TextView voiceSignTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSignTv == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new TipsEditActivityBinding((RelativeLayout) rootView, contentEdit, countTv, sendTv,
          titleLeft, voiceSignDot, voiceSignTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
