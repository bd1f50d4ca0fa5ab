/*
 * Gives the web activity typed access to its progress bar, a BaseTitleBar and the WebView from the
 * imported SDK package rather than android.webkit. inflate builds the layout, and bind resolves
 * the three views by id, in the order progressBar, titleBar, webView, before wrapping them with
 * the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.tencent.smtt.sdk.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout activity_web.xml.
 */
public final class WebActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * Typed as the imported SDK's WebView class, and bind casts the view found under R.id.webView to
   * that type.
   */
  @NonNull
  public final WebView webView;

  public WebActivityBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull BaseTitleBar titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true, addView adds the root to parent,
   * which then must be non-null.
   */
  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new WebActivityBinding((LinearLayout) rootView, progressBar, titleBar, webView);
    }
    // Reached only after a break, with id naming the first of the three views that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
