/*
 * Wraps the item_small_scrip_list layout so callers reach its portrait, content area and five text
 * views through typed final fields instead of repeated lookups. Either inflate overload builds the
 * view tree and passes it to bind, which finds each child by id, stops at the first absent one,
 * and only when all are present calls the constructor. bind can also wrap a tree that was inflated
 * elsewhere. An instance holds only these references: every field is set once in the constructor
 * and never changes.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SmallScripItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleImageView ivPortrait;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the given views exactly as passed and looks nothing up, so a caller that uses it
   * directly skips the missing-view checks in bind.
   */
  public SmallScripItemBinding(@NonNull ConstraintLayout root, @NonNull CircleImageView ivPortrait,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvContent,
      @NonNull TextView tvMsgCount, @NonNull TextView tvNickName, @NonNull TextView tvReadCount,
      @NonNull TextView tvTime) {
    this.root = root;
    this.ivPortrait = ivPortrait;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvMsgCount = tvMsgCount;
    this.tvNickName = tvNickName;
    this.tvReadCount = tvReadCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SmallScripItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallScripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the inflated root itself rather
    // than parent, and a non-null parent serves only to build the root's layout params; attaching
    // happens on the next lines instead.
    View root = inflater.inflate(R.layout.item_small_scrip_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here
      // before any binding takes place.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallScripItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, which
    // skips the return and reaches the throw below. For example, if only tvReadCount is absent,
    // the five earlier lookups pass and the exception names tvReadCount.
    missingId: {
      id = R.id.ivPortrait;
      CircleImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all children were found.
      return new SmallScripItemBinding((ConstraintLayout) rootView, ivPortrait, llContent,
          tvContent, tvMsgCount, tvNickName, tvReadCount, tvTime);
    }
    // getResourceName gives the package:type/entry form, so a missing tvTime yields a message
    // ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
