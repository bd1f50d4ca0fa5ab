/*
 * Binds a layout whose outermost view is a ConstraintLayout to eighteen children. These are five
 * ConstraintLayouts, ten CheckedTextViews, two count TextViews and a View named line. The names
 * pair up into five sections, entertainment, home, life, mine and msg, each with a cl container
 * and an iv and tv CheckedTextView. inflate builds the tree and calls bind. bind resolves all
 * eighteen IDs in a fixed order and throws on the first missing one. CheckedTextView keeps a
 * checked state, so each iv and tv view can show checked or unchecked without extra fields.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class LayoutBottomNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The five cl fields are ConstraintLayouts, so each can be handled as one unit, for example as a
   * click target or for visibility.
   */
  @NonNull
  public final ConstraintLayout clEntertainment;

  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final ConstraintLayout clLife;

  @NonNull
  public final ConstraintLayout clMine;

  @NonNull
  public final ConstraintLayout clMsg;

  /**
   * The ten iv and tv fields are CheckedTextViews, so their checked state can be set per view with
   * setChecked.
   */
  @NonNull
  public final CheckedTextView ivEntertainment;

  @NonNull
  public final CheckedTextView ivHome;

  @NonNull
  public final CheckedTextView ivLife;

  @NonNull
  public final CheckedTextView ivMine;

  @NonNull
  public final CheckedTextView ivMsg;

  /**
   * Typed only as View; bind requires it to exist but needs no particular widget class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CheckedTextView tvEntertainment;

  /**
   * tvFeedCount and tvMsgCount are plain TextViews, not CheckedTextViews, so they have no checked
   * state.
   */
  @NonNull
  public final TextView tvFeedCount;

  @NonNull
  public final CheckedTextView tvHome;

  @NonNull
  public final CheckedTextView tvLife;

  @NonNull
  public final CheckedTextView tvMine;

  @NonNull
  public final CheckedTextView tvMsg;

  @NonNull
  public final TextView tvMsgCount;

  public LayoutBottomNavigationBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clEntertainment, @NonNull ConstraintLayout clHome,
      @NonNull ConstraintLayout clLife, @NonNull ConstraintLayout clMine,
      @NonNull ConstraintLayout clMsg, @NonNull CheckedTextView ivEntertainment,
      @NonNull CheckedTextView ivHome, @NonNull CheckedTextView ivLife,
      @NonNull CheckedTextView ivMine, @NonNull CheckedTextView ivMsg, @NonNull View line,
      @NonNull CheckedTextView tvEntertainment, @NonNull TextView tvFeedCount,
      @NonNull CheckedTextView tvHome, @NonNull CheckedTextView tvLife,
      @NonNull CheckedTextView tvMine, @NonNull CheckedTextView tvMsg,
      @NonNull TextView tvMsgCount) {
    this.root = root;
    this.clEntertainment = clEntertainment;
    this.clHome = clHome;
    this.clLife = clLife;
    this.clMine = clMine;
    this.clMsg = clMsg;
    this.ivEntertainment = ivEntertainment;
    this.ivHome = ivHome;
    this.ivLife = ivLife;
    this.ivMine = ivMine;
    this.ivMsg = ivMsg;
    this.line = line;
    this.tvEntertainment = tvEntertainment;
    this.tvFeedCount = tvFeedCount;
    this.tvHome = tvHome;
    this.tvLife = tvLife;
    this.tvMine = tvMine;
    this.tvMsg = tvMsg;
    this.tvMsgCount = tvMsgCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the root's layout params come from the caller when it is
    // attached later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root matching layout params, but the inflater never attaches it. addView
    // below does that, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    // The resource IDs mix underscore names such as cl_entertainment with camel-case names such as
    // clHome; each lookup must use the exact name from the layout. id is set before every lookup
    // so a break reports the right one.
    missingId: {
      id = R.id.cl_entertainment;
      ConstraintLayout clEntertainment = ViewBindings.findChildViewById(rootView, id);
      if (clEntertainment == null) {
        break missingId;
      }

      id = R.id.clHome;
      ConstraintLayout clHome = ViewBindings.findChildViewById(rootView, id);
      if (clHome == null) {
        break missingId;
      }

      id = R.id.cl_life;
      ConstraintLayout clLife = ViewBindings.findChildViewById(rootView, id);
      if (clLife == null) {
        break missingId;
      }

      id = R.id.clMine;
      ConstraintLayout clMine = ViewBindings.findChildViewById(rootView, id);
      if (clMine == null) {
        break missingId;
      }

      id = R.id.clMsg;
      ConstraintLayout clMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.iv_entertainment;
      CheckedTextView ivEntertainment = ViewBindings.findChildViewById(rootView, id);
      if (ivEntertainment == null) {
        break missingId;
      }

      id = R.id.ivHome;
      CheckedTextView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_life;
      CheckedTextView ivLife = ViewBindings.findChildViewById(rootView, id);
      if (ivLife == null) {
        break missingId;
      }

      id = R.id.ivMine;
      CheckedTextView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.ivMsg;
      CheckedTextView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      // Any view with the ID line is accepted, since the declared type is View.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_entertainment;
      CheckedTextView tvEntertainment = ViewBindings.findChildViewById(rootView, id);
      if (tvEntertainment == null) {
        break missingId;
      }

      id = R.id.tvFeedCount;
      TextView tvFeedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedCount == null) {
        break missingId;
      }

      id = R.id.tvHome;
      CheckedTextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_life;
      CheckedTextView tvLife = ViewBindings.findChildViewById(rootView, id);
      if (tvLife == null) {
        break missingId;
      }

      id = R.id.tvMine;
      CheckedTextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      CheckedTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      // Nineteen arguments, ten of them CheckedTextViews, must stay in constructor order.
      // Swapping, say, ivHome and tvHome would compile and silently bind the wrong views. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutBottomNavigationBinding((ConstraintLayout) rootView, clEntertainment, clHome,
          clLife, clMine, clMsg, ivEntertainment, ivHome, ivLife, ivMine, ivMsg, line,
          tvEntertainment, tvFeedCount, tvHome, tvLife, tvMine, tvMsg, tvMsgCount);
    }
    // If, for example, both clMine and tvMsg were missing, lookups stop at clMine, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
