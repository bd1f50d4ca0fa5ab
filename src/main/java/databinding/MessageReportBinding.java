/*
 * Holds the three views of fragment_message_report as typed fields. inflate always inflates the
 * layout detached, adds the root to parent only when attachToParent is true, and then passes it to
 * bind. bind also accepts a root that was inflated elsewhere: it looks up each required child in
 * turn and throws at the first one that is absent, so a binding it returns never has a missing
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.im.R;
import com.melmeren.tk.im.widget.AutoHidePanelRecyclerView;

/**
 * Binds R.layout.fragment_message_report: the chat history to pick from and the confirm button.
 */
public final class MessageReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AutoHidePanelRecyclerView rvMessages;

  public MessageReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull AutoHidePanelRecyclerView rvMessages) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvMessages = rvMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false even when attaching, so the result is the layout's own
    // root rather than parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_message_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageReportBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id still holds the
    // resource of the view that was not found.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      AutoHidePanelRecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type fails this cast
      // with ClassCastException.
      return new MessageReportBinding((ConstraintLayout) rootView, btnConfirm, rvMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
