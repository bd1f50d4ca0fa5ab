/*
 * Binds the dialog_sign layout. Its ConstraintLayout root holds two ImageViews, seven included
 * sub-layouts bound as ItemHomeSignBinding, two inner ConstraintLayouts and two TextViews. For
 * each included sub-layout, bind first finds its root view by id, then passes that view to
 * ItemHomeSignBinding.bind, so this class holds nested bindings rather than raw views for them.
 * The lookups run in a fixed order, and the first missing id ends the walk with an exception
 * naming it. An instance bind returns has all fourteen fields set.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignDialogBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * The seven layoutNFemale fields share one type and differ only by the number in their id, 1 to
   * 7. A caller picks a position by field name, since nothing here groups them into an indexable
   * collection.
   */
  @NonNull
  public final ItemHomeSignBinding layout1Female;

  @NonNull
  public final ItemHomeSignBinding layout2Female;

  @NonNull
  public final ItemHomeSignBinding layout3Female;

  @NonNull
  public final ItemHomeSignBinding layout4Female;

  @NonNull
  public final ItemHomeSignBinding layout5Female;

  @NonNull
  public final ItemHomeSignBinding layout6Female;

  @NonNull
  public final ItemHomeSignBinding layout7Female;

  /**
   * layoutContent and layoutFemale are ConstraintLayouts found inside the root. Neither one is the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutFemale;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * The constructor takes fourteen arguments in a fixed order. Seven adjacent ones share the
   * ItemHomeSignBinding type, so swapping two of them at a call site compiles without error and
   * binds the wrong position.
   */
  public SignDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull ItemHomeSignBinding layout1Female,
      @NonNull ItemHomeSignBinding layout2Female, @NonNull ItemHomeSignBinding layout3Female,
      @NonNull ItemHomeSignBinding layout4Female, @NonNull ItemHomeSignBinding layout5Female,
      @NonNull ItemHomeSignBinding layout6Female, @NonNull ItemHomeSignBinding layout7Female,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutFemale,
      @NonNull TextView tvNext, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layout1Female = layout1Female;
    this.layout2Female = layout2Female;
    this.layout3Female = layout3Female;
    this.layout4Female = layout4Female;
    this.layout5Female = layout5Female;
    this.layout6Female = layout6Female;
    this.layout7Female = layout7Female;
    this.layoutContent = layoutContent;
    this.layoutFemale = layoutFemale;
    this.tvNext = tvNext;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params here; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The order is iv_bg, ivClose, the seven layout_N_female includes in ascending N,
      // layout_content, layout_female, tv_next, tv_sub_title. Only the first missing id in this
      // sequence is reported.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_1_female;
      // The included layout is looked up as a plain View, because only its presence is checked
      // here. Its own children are resolved by the nested bind on the next step.
      View layout1Female = ViewBindings.findChildViewById(rootView, id);
      if (layout1Female == null) {
        break missingId;
      }
      // Anything thrown by the nested bind is not handled here and leaves this method directly.
      // Only a null from findChildViewById reaches the missing-view message below.
      ItemHomeSignBinding binding_Layout1Female = ItemHomeSignBinding.bind(layout1Female);

      id = R.id.layout_2_female;
      View layout2Female = ViewBindings.findChildViewById(rootView, id);
      if (layout2Female == null) {
        break missingId;
      }
      ItemHomeSignBinding binding_Layout2Female = ItemHomeSignBinding.bind(layout2Female);

      id = R.id.layout_3_female;
      View layout3Female = ViewBindings.findChildViewById(rootView, id);
      if (layout3Female == null) {
        break missingId;
      }
      ItemHomeSignBinding binding_Layout3Female = ItemHomeSignBinding.bind(layout3Female);

      id = R.id.layout_4_female;
      View layout4Female = ViewBindings.findChildViewById(rootView, id);
      if (layout4Female == null) {
        break missingId;
      }
      ItemHomeSignBinding binding_Layout4Female = ItemHomeSignBinding.bind(layout4Female);

      id = R.id.layout_5_female;
      View layout5Female = ViewBindings.findChildViewById(rootView, id);
      if (layout5Female == null) {
        break missingId;
      }
      ItemHomeSignBinding binding_Layout5Female = ItemHomeSignBinding.bind(layout5Female);

      id = R.id.layout_6_female;
      View layout6Female = ViewBindings.findChildViewById(rootView, id);
      if (layout6Female == null) {
        break missingId;
      }
      ItemHomeSignBinding binding_Layout6Female = ItemHomeSignBinding.bind(layout6Female);

      id = R.id.layout_7_female;
      View layout7Female = ViewBindings.findChildViewById(rootView, id);
      if (layout7Female == null) {
        break missingId;
      }
      // This is the last of the seven includes. After it, lookups go back to plain typed views
      // with no nested bind.
      ItemHomeSignBinding binding_Layout7Female = ItemHomeSignBinding.bind(layout7Female);

      // layout_content is searched only after all seven includes. If an include and layout_content
      // are both absent, the message names the include.
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_female;
      ConstraintLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup and nested bind has succeeded.
      return new SignDialogBinding((ConstraintLayout) rootView, ivBg, ivClose,
          binding_Layout1Female, binding_Layout2Female, binding_Layout3Female,
          binding_Layout4Female, binding_Layout5Female, binding_Layout6Female,
          binding_Layout7Female, layoutContent, layoutFemale, tvNext, tvSubTitle);
    }
    // id still holds the lookup that broke out. For example, if layout_3_female is absent, the
    // message ends in :id/layout_3_female.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
