/*
 * Binds the views of the activity_report layout: a text input, two RecyclerViews, an editable
 * title bar, a title text and an ItemView, all children of a LinearLayout root. inflate creates
 * the layout and passes its root to bind. bind finds each child by id in a fixed order and builds
 * the binding only once every lookup succeeds. The fields are final, so a binding does not change
 * after it is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.widget.EditTitleBar;
import com.melmeren.tk.common.widget.itemview.ItemView;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final EditTitleBar titleBar;

  @NonNull
  public final TextView tvImTitle;

  @NonNull
  public final ItemView viewSelectIm;

  public ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEdit,
      @NonNull RecyclerView photoList, @NonNull RecyclerView reasonList,
      @NonNull EditTitleBar titleBar, @NonNull TextView tvImTitle,
      @NonNull ItemView viewSelectIm) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.photoList = photoList;
    this.reasonList = reasonList;
    this.titleBar = titleBar;
    this.tvImTitle = tvImTitle;
    this.viewSelectIm = viewSelectIm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than parent.
    // Attaching is done afterwards with addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Each step stores its id before searching, so a break carries the id of the view that was
      // not found. For example, if reasonList is absent, contentEdit and photoList are found
      // first, then the block breaks with reasonList's id.
      id = R.id.contentEdit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.photoList;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.reasonList;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_im_title;
      TextView tvImTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImTitle == null) {
        break missingId;
      }

      id = R.id.view_select_im;
      ItemView viewSelectIm = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectIm == null) {
        break missingId;
      }

      return new ActivityReportBinding((LinearLayout) rootView, contentEdit, photoList, reasonList,
          titleBar, tvImTitle, viewSelectIm);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    // Throwing here means no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
