/*
 * Wraps the inflated dialog_commend_male layout and keeps direct references to its heart label,
 * list and video label, so callers skip repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up each required child by id and throws, naming the first
 * one absent. getRoot returns the outer LinearLayout that the other three views sit under.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class DialogCommendMaleBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView heartTv;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView videoTv;

  public DialogCommendMaleBinding(@NonNull LinearLayout rootView, @NonNull TextView heartTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView videoTv) {
    this.rootView = rootView;
    this.heartTv = heartTv;
    this.recyclerView = recyclerView;
    this.videoTv = videoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommendMaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommendMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params. Attachment is
    // done by addView below, which keeps the inflated view, not the parent, as what bind receives.
    View root = inflater.inflate(R.layout.dialog_commend_male, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommendMaleBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.heartTv;
      TextView heartTv = ViewBindings.findChildViewById(rootView, id);
      if (heartTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.videoTv;
      TextView videoTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTv == null) {
        break missingId;
      }

      return new DialogCommendMaleBinding((LinearLayout) rootView, heartTv, recyclerView,
          videoTv);
    }
    // id still holds the last lookup tried, which is the one that failed. For example, if the
    // heart label is absent, the message names the heartTv resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
