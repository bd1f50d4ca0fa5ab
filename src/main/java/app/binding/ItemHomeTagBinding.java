/*
 * Binds item_home_tag, a layout whose root is itself a single TextView. There are no child lookups
 * and no missing-view error path.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.common.R;

import java.util.Objects;

public final class ItemHomeTagBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Always the same object as rootView, since bind uses the root for both.
   */
  @NonNull
  public final TextView tagView;

  public ItemHomeTagBinding(@NonNull TextView rootView, @NonNull TextView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTagBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView. A root that is
    // not a TextView then fails with ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    TextView tagView = (TextView) rootView;

    return new ItemHomeTagBinding((TextView) rootView, tagView);
  }
}
