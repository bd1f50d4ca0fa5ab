/*
 * Binds the item_rank_top_list2 layout to typed fields: a LinearLayoutCompat root holding two
 * portrait views, two name texts, a number text and a rank text. inflate inflates the layout and
 * hands the root to bind. bind finds the six children by id in a fixed order and either builds the
 * binding or throws an exception naming the first id it could not find. The binding only holds
 * view references, and getRoot returns the root for use as the item view.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.home.R;

public final class ItemRankTopList2Binding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final PortraitView headImage;

  @NonNull
  public final PortraitView headImage2;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView nameText2;

  @NonNull
  public final AppCompatTextView numText;

  @NonNull
  public final AppCompatTextView rankText;

  public ItemRankTopList2Binding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull PortraitView headImage, @NonNull PortraitView headImage2,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView nameText2,
      @NonNull AppCompatTextView numText, @NonNull AppCompatTextView rankText) {
    this.rootLayout = rootLayout;
    this.headImage = headImage;
    this.headImage2 = headImage2;
    this.nameText = nameText;
    this.nameText2 = nameText2;
    this.numText = numText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRankTopList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankTopList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent supplies its layout params, while attachment is done below so the method
    // still returns the row's own root.
    View root = inflater.inflate(R.layout.item_rank_top_list2, parent, false);
    // A true flag with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankTopList2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, if tvName2 is absent, the first three lookups succeed, id is left at
    // R.id.tvName2, and tvNum and tvRank are never searched.
    missingId: {
      id = R.id.ivHead;
      PortraitView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.ivHead2;
      PortraitView headImage2 = ViewBindings.findChildViewById(rootView, id);
      if (headImage2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvName2;
      AppCompatTextView nameText2 = ViewBindings.findChildViewById(rootView, id);
      if (nameText2 == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tvRank;
      AppCompatTextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayoutCompat.
      return new ItemRankTopList2Binding((LinearLayoutCompat) rootView, headImage, headImage2,
          nameText, nameText2, numText, rankText);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
