/*
 * Binds the about screen by finding a check-update text, a logo image, a protocol text and a
 * version text under a RelativeLayout root, and keeps them in final fields. Both inflate overloads
 * inflate the layout and pass the new root to bind. bind checks each required child in turn and
 * throws if one is absent, so every binding it returns has all its views non-null.
 */
package app.mine.binding;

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

import com.melmeren.tk.mine.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView checkUpdateText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView versionText;

  public AboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView checkUpdateText,
      @NonNull ImageView logo, @NonNull TextView protocolText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.checkUpdateText = checkUpdateText;
    this.logo = logo;
    this.protocolText = protocolText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the view still gets the parent's
    // layout params while bind receives the new root instead of the parent that inflate would
    // otherwise return.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument overload
      // passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so a layout lacking both the logo and the version text reports
    // logoCiv.
    missingId: {
      id = R.id.checkUpdateTv;
      TextView checkUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateText == null) {
        break missingId;
      }

      id = R.id.logoCiv;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.protocolTv;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AboutBinding((RelativeLayout) rootView, checkUpdateText, logo, protocolText,
          versionText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
