/*
 * Gives typed access to the fragment_user_detail layout, whose root is a NestedScrollView
 * containing two TagGroupView groups, a RecyclerView for base info and six text views. inflate
 * creates the hierarchy and calls bind. bind resolves the eight children by id in this order: the
 * two groups, then the recycler, then the texts. Construction either yields every reference or
 * fails with a NullPointerException naming the missing id, so code reading the fields never sees a
 * partly filled binding.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.TagGroupView;
import com.melmeren.tk.home.R;

public final class FragmentUserDetailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final TagGroupView bodyPartExpectedGroup;

  @NonNull
  public final TagGroupView bodyPartSatisfiedGroup;

  /**
   * This class holds only the view reference and sets neither an adapter nor a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView baseInfoRecycler;

  @NonNull
  public final TextView baseInfoText;

  @NonNull
  public final TextView bodyPartExpectedText;

  @NonNull
  public final TextView bodyPartSatisfiedText;

  @NonNull
  public final TextView dreamText;

  @NonNull
  public final TextView dreamInfoText;

  /**
   * Assigns the nine references in parameter order; the root is stored as the NestedScrollView
   * that getRoot returns without a cast.
   */
  public FragmentUserDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TagGroupView bodyPartExpectedGroup,
      @NonNull TagGroupView bodyPartSatisfiedGroup,
      @NonNull RecyclerView baseInfoRecycler, @NonNull TextView baseInfoText,
      @NonNull TextView bodyPartExpectedText, @NonNull TextView bodyPartSatisfiedText,
      @NonNull TextView dreamText, @NonNull TextView dreamInfoText) {
    this.root = rootView;
    this.bodyPartExpectedGroup = bodyPartExpectedGroup;
    this.bodyPartSatisfiedGroup = bodyPartSatisfiedGroup;
    this.baseInfoRecycler = baseInfoRecycler;
    this.baseInfoText = baseInfoText;
    this.bodyPartExpectedText = bodyPartExpectedText;
    this.bodyPartSatisfiedText = bodyPartSatisfiedText;
    this.dreamText = dreamText;
    this.dreamInfoText = dreamInfoText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the scroll view root is created detached and without
    // parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps inflate returning the layout root itself rather than the
    // parent, which bind needs so that it can cast to NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailBinding bind(@NonNull View rootView) {
    int id;
    // The block is left normally only through the return; any break jumps past it to the
    // exception. For example, a missing tv_dream leaves id equal to R.id.tv_dream, and the earlier
    // six lookups are discarded.
    missingId: {
      id = R.id.group_bodyPartExpected;
      TagGroupView bodyPartExpectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartExpectedGroup == null) {
        break missingId;
      }

      id = R.id.group_bodyPartSatisfied;
      TagGroupView bodyPartSatisfiedGroup = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartSatisfiedGroup == null) {
        break missingId;
      }

      id = R.id.rv_base_info;
      RecyclerView baseInfoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoRecycler == null) {
        break missingId;
      }

      id = R.id.tv_base_info;
      TextView baseInfoText = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoText == null) {
        break missingId;
      }

      id = R.id.tv_bodyPartExpected;
      TextView bodyPartExpectedText = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartExpectedText == null) {
        break missingId;
      }

      id = R.id.tv_bodyPartSatisfied;
      TextView bodyPartSatisfiedText = ViewBindings.findChildViewById(rootView, id);
      if (bodyPartSatisfiedText == null) {
        break missingId;
      }

      id = R.id.tv_dream;
      TextView dreamText = ViewBindings.findChildViewById(rootView, id);
      if (dreamText == null) {
        break missingId;
      }

      id = R.id.tv_dream_info;
      TextView dreamInfoText = ViewBindings.findChildViewById(rootView, id);
      if (dreamInfoText == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView; if a bound view of another type passed
      // all eight lookups, it would throw ClassCastException instead of the missing-view error.
      return new FragmentUserDetailBinding((NestedScrollView) rootView, bodyPartExpectedGroup,
          bodyPartSatisfiedGroup, baseInfoRecycler, baseInfoText, bodyPartExpectedText,
          bodyPartSatisfiedText, dreamText, dreamInfoText);
    }
    // getResources comes from the root view's context, and getResourceName gives the
    // package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
