/*
 * Binds item_p2p_message_empty, whose root is a FrameLayout and which has no child views to look
 * up. bind checks only for a null root and casts it, so any other root type throws
 * ClassCastException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.im.R;

public final class P2pMessageEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView; bind fills both from one cast.
   */
  @NonNull
  public final FrameLayout container;

  public P2pMessageEmptyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pMessageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pMessageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_p2p_message_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pMessageEmptyBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is caught here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new P2pMessageEmptyBinding((FrameLayout) rootView, container);
  }
}
