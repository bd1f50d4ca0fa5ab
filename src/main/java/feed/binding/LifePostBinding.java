/*
 * Binds the activity_life_post layout, a ConstraintLayout root, to its nine required children,
 * including an EditText, a RecyclerView, a constraint Group, a Space and an EditTitleBar. inflate
 * creates the root without attaching, optionally adds it to parent, then calls bind. bind checks
 * the ids in constructor order and throws NullPointerException naming the first id not found, so
 * every field of a returned instance is non-null.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.widget.EditTitleBar;
import com.melmeren.tk.feed.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LifePostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddTag;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final Group groupTag;

  @NonNull
  public final ImageView ivCloseTag;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final Space spaceTag;

  @NonNull
  public final EditTitleBar titleBar;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTagName;

  public LifePostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAddTag,
      @NonNull EditText etContent, @NonNull Group groupTag, @NonNull ImageView ivCloseTag,
      @NonNull RecyclerView rvPhoto, @NonNull Space spaceTag, @NonNull EditTitleBar titleBar,
      @NonNull TextView tvNumber, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.btnAddTag = btnAddTag;
    this.etContent = etContent;
    this.groupTag = groupTag;
    this.ivCloseTag = ivCloseTag;
    this.rvPhoto = rvPhoto;
    this.spaceTag = spaceTag;
    this.titleBar = titleBar;
    this.tvNumber = tvNumber;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value the new root that bind expects; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_life_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifePostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add_tag;
      TextView btnAddTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.group_tag;
      // A Group is itself a View placed in the hierarchy, so it is found by id like the other
      // children and must be present too.
      Group groupTag = ViewBindings.findChildViewById(rootView, id);
      if (groupTag == null) {
        break missingId;
      }

      id = R.id.iv_close_tag;
      ImageView ivCloseTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTag == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.space_tag;
      // Space is likewise a real view, so a missing space_tag fails the bind just as a missing
      // text view would.
      Space spaceTag = ViewBindings.findChildViewById(rootView, id);
      if (spaceTag == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The same R.id.titleBar is bound as a BaseTitleBar by other bindings in this package; here
      // the lookup result is cast to EditTitleBar, so a title bar of another class under this id
      // throws ClassCastException.
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      return new LifePostBinding((ConstraintLayout) rootView, btnAddTag, etContent, groupTag,
          ivCloseTag, rvPhoto, spaceTag, titleBar, tvNumber, tvTagName);
    }
    // Resolves the numeric id recorded before the failed lookup into its resource name, for
    // example the name of tv_number if that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
