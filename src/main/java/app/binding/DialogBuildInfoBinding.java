/*
 * Binds the views of the dialog_build_info layout to typed final fields. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up six required children by id in a
 * fixed order and builds the binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.widget.edittext.ClearEditText;

public final class DialogBuildInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText channelEdit;

  @NonNull
  public final Button channelSave;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwitchCompat swApi;

  @NonNull
  public final SwitchCompat swH5;

  @NonNull
  public final TextView tvBuildTime;

  public DialogBuildInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText channelEdit, @NonNull Button channelSave, @NonNull ImageView ivClose,
      @NonNull SwitchCompat swApi, @NonNull SwitchCompat swH5, @NonNull TextView tvBuildTime) {
    this.rootView = rootView;
    this.channelEdit = channelEdit;
    this.channelSave = channelSave;
    this.ivClose = ivClose;
    this.swApi = swApi;
    this.swH5 = swH5;
    this.tvBuildTime = tvBuildTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it. Attaching is done by hand below, and parent must then be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_build_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuildInfoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below, so only a
    // complete set reaches the return. The order decides the message: if both channelEdit and
    // sw_h5 are missing, channelEdit is named.
    missingId: {
      id = R.id.channelEdit;
      ClearEditText channelEdit = ViewBindings.findChildViewById(rootView, id);
      if (channelEdit == null) {
        break missingId;
      }

      id = R.id.channelSave;
      Button channelSave = ViewBindings.findChildViewById(rootView, id);
      if (channelSave == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sw_api;
      SwitchCompat swApi = ViewBindings.findChildViewById(rootView, id);
      if (swApi == null) {
        break missingId;
      }

      id = R.id.sw_h5;
      SwitchCompat swH5 = ViewBindings.findChildViewById(rootView, id);
      if (swH5 == null) {
        break missingId;
      }

      id = R.id.tv_build_time;
      TextView tvBuildTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildTime == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogBuildInfoBinding((ConstraintLayout) rootView, channelEdit, channelSave,
          ivClose, swApi, swH5, tvBuildTime);
    }
    // This is reached only through a break, so id still holds the lookup that failed, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
