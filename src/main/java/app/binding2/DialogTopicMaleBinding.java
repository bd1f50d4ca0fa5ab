/*
 * Gives typed access to the eight child views of R.layout.dialog_topic_male. inflate produces the
 * view tree and delegates to bind, which looks up each child by id in a fixed order and casts it
 * to its widget type. bind then passes all of them, with the root cast to ConstraintLayout, to the
 * constructor. An instance comes out of bind only when every child is present; otherwise bind
 * throws with the name of the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.im.R;

public final class DialogTopicMaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvEmptyHint2;

  @NonNull
  public final TextView tvTitle;

  public DialogTopicMaleBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull View line, @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAdd, @NonNull TextView tvEmptyHint, @NonNull TextView tvEmptyHint2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.line = line;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvEmptyHint = tvEmptyHint;
    this.tvEmptyHint2 = tvEmptyHint2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicMaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; with no parent the XML root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so bind always gets the layout root; with attachToRoot
    // true the inflater would hand back parent instead.
    View root = inflater.inflate(R.layout.dialog_topic_male, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicMaleBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id assignment precedes its lookup, so the value left in id after a break is the one
      // that was missing.
      id = R.id.btnAdd;
      Button btnAdd = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast here, so any View type under this id is accepted. The other seven require their
      // exact widget class or a subclass, else ClassCastException.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint;
      TextView tvEmptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint2;
      TextView tvEmptyHint2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructor arguments are positional and four of them are TextViews. Their order must
      // match the parameter list, or fields end up holding the wrong views without any error.
      return new DialogTopicMaleBinding((ConstraintLayout) rootView, btnAdd, line, llEmpty,
          recyclerView, tvAdd, tvEmptyHint, tvEmptyHint2, tvTitle);
    }
    // The message uses the resource name rather than the raw int, for example the entry for
    // tvEmptyHint2 when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
