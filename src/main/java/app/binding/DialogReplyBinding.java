/*
 * Binds the dialog_reply layout, whose top view is a PanelSwitchLayout, to typed final fields.
 * inflate inflates the layout and passes the root to bind. bind looks up nine child ids in order,
 * then takes panelSwitch from the root itself without any lookup, and then looks up tv_send. The
 * first id not found stops the sequence and is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.CusContentContainer;

public final class DialogReplyBinding implements ViewBinding {
  /**
   * Holds the same object as panelSwitch, because both come from the root passed to bind.
   */
  @NonNull
  public final PanelSwitchLayout rootView;

  @NonNull
  public final CusContentContainer contentView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final FrameLayout flEmotion;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivRightText;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  /**
   * Not found by id: it is the root view cast to PanelSwitchLayout, so getRoot and this field
   * return the same instance.
   */
  @NonNull
  public final PanelSwitchLayout panelSwitch;

  @NonNull
  public final TextView tvSend;

  public DialogReplyBinding(@NonNull PanelSwitchLayout rootView,
      @NonNull CusContentContainer contentView, @NonNull EditText etText,
      @NonNull FrameLayout flEmotion, @NonNull FrameLayout flRight, @NonNull ImageView ivAudio,
      @NonNull ImageView ivEmotion, @NonNull ImageView ivRightText,
      @NonNull PanelContainer panelContainer, @NonNull PanelView panelEmotion,
      @NonNull PanelSwitchLayout panelSwitch, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.etText = etText;
    this.flEmotion = flEmotion;
    this.flRight = flRight;
    this.ivAudio = ivAudio;
    this.ivEmotion = ivEmotion;
    this.ivRightText = ivRightText;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitch = panelSwitch;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public PanelSwitchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching, if requested, happens on the next lines
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A break anywhere inside jumps past the return to the throw below, with id still set to the
    // lookup that failed. For example, a layout lacking both fl_right and tv_send reports
    // fl_right, since fl_right is checked first.
    missingId: {
      id = R.id.content_view;
      // The generic lookup takes its type from the variable. A view with this id that is not a
      // CusContentContainer therefore fails with ClassCastException rather than the missing-view
      // exception.
      CusContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fl_emotion;
      FrameLayout flEmotion = ViewBindings.findChildViewById(rootView, id);
      if (flEmotion == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_right_text;
      ImageView ivRightText = ViewBindings.findChildViewById(rootView, id);
      if (ivRightText == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_emotion;
      PanelView panelEmotion = ViewBindings.findChildViewById(rootView, id);
      if (panelEmotion == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the root is not a PanelSwitchLayout. It runs
      // before tv_send is looked up, so a wrong root type is reported ahead of a missing tv_send.
      PanelSwitchLayout panelSwitch = (PanelSwitchLayout) rootView;

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root is cast twice, here and for panelSwitch, so both fields point to the one view.
      return new DialogReplyBinding((PanelSwitchLayout) rootView, contentView, etText, flEmotion,
          flRight, ivAudio, ivEmotion, ivRightText, panelContainer, panelEmotion, panelSwitch,
          tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
