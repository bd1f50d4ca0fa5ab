/*
 * Holds references to the views of item_commend_male: a FrameLayout root with a RelativeLayout, a
 * portrait image, a CheckBox and four text views. inflate builds the tree and hands it to bind.
 * bind looks up the seven children by id, from container to tipsTv, and throws naming the first
 * absent id before any binding exists. The fields are final and set only in the constructor, so a
 * binding cannot later point at views from another tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCommendMaleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Found by id below the root, so it is a descendant of root and not root itself.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CheckBox pickCb;

  @NonNull
  public final ImageView portraitIv;

  @NonNull
  public final TextView realPortraitTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Assigns the references without checks; bind guarantees each was found before calling this.
   */
  public ItemCommendMaleBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView infoTv, @NonNull TextView nameTv,
      @NonNull CheckBox pickCb, @NonNull ImageView portraitIv, @NonNull TextView realPortraitTv,
      @NonNull TextView tipsTv) {
    this.root = rootView;
    this.container = container;
    this.infoTv = infoTv;
    this.nameTv = nameTv;
    this.pickCb = pickCb;
    this.portraitIv = portraitIv;
    this.realPortraitTv = realPortraitTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommendMaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommendMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the later addView call needs it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_commend_male, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommendMaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in this order, and the first null ends the block with id set to that
      // view's id.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pickCb;
      CheckBox pickCb = ViewBindings.findChildViewById(rootView, id);
      if (pickCb == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      ImageView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      TextView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; this cast runs only after all seven lookups succeed.
      return new ItemCommendMaleBinding((FrameLayout) rootView, container, infoTv, nameTv, pickCb,
          portraitIv, realPortraitTv, tipsTv);
    }
    // Example: with container, infoTv and nameTv present but pickCb absent, the fourth lookup
    // returns null. id stays R.id.pickCb and the message names it, while portraitIv,
    // realPortraitTv and tipsTv are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
