/*
 * Binds the item_task layout: a ConstraintLayout root with a Guideline, an icon and money and name
 * texts. inflate creates the tree and hands it to bind. bind looks up four children by id and
 * reuses the root itself as the content layout. Lookups stop at the first missing id, which is
 * then reported in a NullPointerException.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class TaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconView;

  /**
   * Points to the same object as root, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView nameText;

  /**
   * Stores the references as given; when built by bind, root and contentLayout are the same
   * instance, so changes through either field affect one view.
   */
  public TaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView iconView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView moneyText, @NonNull TextView nameText) {
    this.root = rootView;
    this.guideline = guideline;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.moneyText = moneyText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: guideline, ivIcon, tvMoney, tvName. id always holds the one being tested,
    // so a missing tvMoney yields a message naming tvMoney.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root view itself is the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The content-layout step performs no lookup and cannot fail, so id goes straight from
      // ivIcon to tvMoney.
      id = R.id.tvMoney;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast again here; if it is not a ConstraintLayout, the earlier cast for
      // contentLayout has already thrown ClassCastException before the tvMoney lookup.
      return new TaskItemBinding((ConstraintLayout) rootView, guideline, iconView, contentLayout,
          moneyText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
