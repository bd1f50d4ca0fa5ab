/*
 * Wraps the item_call_records layout: a ConstraintLayout holding a call icon, a PortraitView, a
 * content layout with content, nickname and time texts, and an online indicator view. inflate
 * builds the view tree and hands it to bind. bind resolves the seven children by id in a fixed
 * order, then either returns a fully populated holder or throws, naming the first id it could not
 * find. Once construction succeeds, every field is final and non-null.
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

import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.home.R;

public final class CallRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PortraitView portraitView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView timeText;

  /**
   * Typed only as View, so the binding assumes no widget-specific API for this indicator.
   */
  @NonNull
  public final View onlineView;

  /**
   * Stores the references as given and checks none of them; only bind ensures that each argument
   * was actually found in the tree.
   */
  public CallRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull PortraitView portraitView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contentText,
      @NonNull TextView nickNameText, @NonNull TextView timeText,
      @NonNull View onlineView) {
    this.root = rootView;
    this.icon = icon;
    this.portraitView = portraitView;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.nickNameText = nickNameText;
    this.timeText = timeText;
    this.onlineView = onlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CallRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no LayoutParams taken from one, so the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to generate LayoutParams; the explicit addView attaches the view,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_call_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, if ivCall
    // and ivPortrait resolve but llContent does not, the exception names the llContent resource.
    missingId: {
      id = R.id.ivCall;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      PortraitView portraitView = ViewBindings.findChildViewById(rootView, id);
      if (portraitView == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.viewOnline;
      View onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      return new CallRecordItemBinding((ConstraintLayout) rootView, icon, portraitView,
          contentLayout, contentText, nickNameText, timeText, onlineView);
    }
    // Reached only after a null lookup; getResourceName returns the full package:type/entry name,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
