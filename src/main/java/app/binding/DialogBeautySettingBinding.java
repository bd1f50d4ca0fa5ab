/*
 * Binds the dialog_beauty_setting layout to typed final fields for its seek bar, the two layout
 * containers, the two lists and the two labels. The inflate overloads create the tree, and bind
 * resolves each child by id in a fixed order. The constructor runs only after every lookup
 * succeeds. If a lookup fails, bind throws an exception naming the first absent id. The layout's
 * root view must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.IndicatorSeekBar;

public final class DialogBeautySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; it is never null once bind has returned.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as the project's IndicatorSeekBar, while the dialog_beauty_setting2 binding uses
   * DiscreteSeekBar for the same id.
   */
  @NonNull
  public final IndicatorSeekBar dsbBeautySeekBar;

  @NonNull
  public final LinearLayout llBeautyItemRoot;

  @NonNull
  public final LinearLayoutCompat llBeautySeekBarRoot;

  @NonNull
  public final RecyclerView rvDetailList;

  @NonNull
  public final RecyclerView rvTabList;

  @NonNull
  public final TextView tvBeautyReset;

  @NonNull
  public final TextView tvBeautyValue;

  /**
   * Assigns each argument to its field unchanged; callers other than bind must supply views that
   * belong to this layout themselves.
   */
  public DialogBeautySettingBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorSeekBar dsbBeautySeekBar, @NonNull LinearLayout llBeautyItemRoot,
      @NonNull LinearLayoutCompat llBeautySeekBarRoot, @NonNull RecyclerView rvDetailList,
      @NonNull RecyclerView rvTabList, @NonNull TextView tvBeautyReset,
      @NonNull TextView tvBeautyValue) {
    this.rootView = rootView;
    this.dsbBeautySeekBar = dsbBeautySeekBar;
    this.llBeautyItemRoot = llBeautyItemRoot;
    this.llBeautySeekBarRoot = llBeautySeekBarRoot;
    this.rvDetailList = rvDetailList;
    this.rvTabList = rvTabList;
    this.tvBeautyReset = tvBeautyReset;
    this.tvBeautyValue = tvBeautyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root view has no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose. If it were true, inflate would return parent instead
    // of the layout's root, and bind would then look for the children under the wrong view.
    View root = inflater.inflate(R.layout.dialog_beauty_setting, parent, false);
    if (attachToParent) {
      // The add happens only on request and needs a non-null parent; with attachToParent false the
      // caller is left to place the view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautySettingBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out of this labelled block with id left at the value being checked,
    // and execution falls through to the throw. For example, a layout without rv_tab_list fails at
    // the fifth lookup, after the first four have succeeded.
    missingId: {
      id = R.id.dsb_beauty_seek_bar;
      IndicatorSeekBar dsbBeautySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dsbBeautySeekBar == null) {
        break missingId;
      }

      id = R.id.ll_beauty_item_root;
      LinearLayout llBeautyItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBeautyItemRoot == null) {
        break missingId;
      }

      id = R.id.ll_beauty_seek_bar_root;
      LinearLayoutCompat llBeautySeekBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBeautySeekBarRoot == null) {
        break missingId;
      }

      id = R.id.rv_detail_list;
      RecyclerView rvDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailList == null) {
        break missingId;
      }

      id = R.id.rv_tab_list;
      RecyclerView rvTabList = ViewBindings.findChildViewById(rootView, id);
      if (rvTabList == null) {
        break missingId;
      }

      id = R.id.tv_beauty_reset;
      TextView tvBeautyReset = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyReset == null) {
        break missingId;
      }

      id = R.id.tv_beauty_value;
      TextView tvBeautyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyValue == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the root is cast to
      // LinearLayout here.
      return new DialogBeautySettingBinding((LinearLayout) rootView, dsbBeautySeekBar,
          llBeautyItemRoot, llBeautySeekBarRoot, rvDetailList, rvTabList, tvBeautyReset,
          tvBeautyValue);
    }
    // The numeric id is mapped back to its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
