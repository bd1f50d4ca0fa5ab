/*
 * Holds the views of the item_life_comment_all_number layout, whose root is itself a TextView.
 * inflate(inflater) passes a null parent to the full inflate, which inflates, optionally attaches
 * and hands the root to bind; bind alone can wrap a view that is already inflated.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmeren.tk.feed.R;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CommentAllNumberBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView numberTv;

  public CommentAllNumberBinding(@NonNull TextView rootView, @NonNull TextView numberTv) {
    this.rootView = rootView;
    this.numberTv = numberTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentAllNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentAllNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new view rather than the parent,
    // so bind always gets the layout root; a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_life_comment_all_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentAllNumberBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so numberTv and rootView are one view; the cast throws
    // ClassCastException if the root is not a TextView.
    TextView numberTv = (TextView) rootView;

    return new CommentAllNumberBinding((TextView) rootView, numberTv);
  }
}
