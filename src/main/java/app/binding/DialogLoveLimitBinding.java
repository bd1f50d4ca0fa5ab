/*
 * Binds the dialog_love_limit layout: five TextViews under a ConstraintLayout root. inflate builds
 * the layout and delegates to bind, which finds the five texts by id in field order. The binding
 * is built only once all five are present. A missing view throws a NullPointerException naming the
 * first absent id.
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

import com.melmeren.tk.common.R;

public final class DialogLoveLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView goChatText;

  @NonNull
  public final TextView setWordText;

  @NonNull
  public final TextView titleText;

  public DialogLoveLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText, @NonNull TextView editText, @NonNull TextView goChatText,
      @NonNull TextView setWordText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.editText = editText;
    this.goChatText = goChatText;
    this.setWordText = setWordText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoveLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoveLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater returns the layout's root. The optional attach happens through
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_love_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoveLimitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Field names differ from their ids: contentText is tv_content, editText tv_edit, goChatText
      // tv_go_chat, setWordText tv_set_word and titleText tv_title. id is updated before every
      // lookup, so the break reports whichever one failed. For example, a missing tv_go_chat is
      // reported after tv_content and tv_edit were found.
      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_go_chat;
      TextView goChatText = ViewBindings.findChildViewById(rootView, id);
      if (goChatText == null) {
        break missingId;
      }

      id = R.id.tv_set_word;
      TextView setWordText = ViewBindings.findChildViewById(rootView, id);
      if (setWordText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass. A missing child is
      // therefore reported before any type mismatch of the root.
      return new DialogLoveLimitBinding((ConstraintLayout) rootView, contentText, editText,
          goChatText, setWordText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
