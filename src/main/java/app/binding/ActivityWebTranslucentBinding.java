/*
 * Holds typed references to the views of the activity_web_translucent layout: a title bar, a
 * progress bar, a web view and an included error layout, all under a RelativeLayout root. The
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by id and
 * throws, naming the id, when one is absent. Every field is final and set only in the constructor,
 * so one instance stays tied to one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.tencent.smtt.sdk.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWebTranslucentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Holds the binding of the included layout rather than a view; that layout's own views are
   * reached through it.
   */
  @NonNull
  public final NoNetworkLayoutBinding layoutError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final WebView webView;

  public ActivityWebTranslucentBinding(@NonNull RelativeLayout rootView,
      @NonNull NoNetworkLayoutBinding layoutError, @NonNull ProgressBar progressBar,
      @NonNull BaseTitleBar titleBar, @NonNull WebView webView) {
    this.root = rootView;
    this.layoutError = layoutError;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWebTranslucentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebTranslucentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the inflater apply the parent's
    // layout params to the root, and adding happens only below. With attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_web_translucent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebTranslucentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its root is found, before the remaining ids are
      // checked.
      NoNetworkLayoutBinding bindingLayoutError = NoNetworkLayoutBinding.bind(layoutError);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout; this cast runs only after all four lookups
      // succeed, so a missing id is reported before a wrong root type.
      return new ActivityWebTranslucentBinding((RelativeLayout) rootView, bindingLayoutError,
          progressBar, titleBar, webView);
    }
    // Example: if layoutError and progressBar are found but titleBar is not, id still holds
    // R.id.titleBar. The message then ends with that id's resource name in the package:id/titleBar
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
