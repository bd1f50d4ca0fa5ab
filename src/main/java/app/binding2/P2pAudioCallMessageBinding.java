/*
 * Holds the root RelativeLayout of the item_p2p_message_content_custom_audio_call layout together
 * with its one required TextView, tv_custom_body. Both inflate overloads build the view tree and
 * pass it to bind, which checks that the child exists before it builds the holder.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmeren.tk.im.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class P2pAudioCallMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvCustomBody;

  public P2pAudioCallMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCustomBody) {
    this.rootView = rootView;
    this.tvCustomBody = tvCustomBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pAudioCallMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pAudioCallMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attachToParent is true, parent must be
    // non-null because addView is called on it. When it is false, parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_p2p_message_content_custom_audio_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pAudioCallMessageBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the failure path can name it. If a layout lacks
    // tv_custom_body, the exception carries that id's resource name.
    int id;
    missingId: {
      id = R.id.tv_custom_body;
      TextView tvCustomBody = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBody == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new P2pAudioCallMessageBinding((RelativeLayout) rootView, tvCustomBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
