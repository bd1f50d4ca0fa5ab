package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.tencent.smtt.sdk.WebView;

/**
 * A view binding for the layout activity_web.xml.
 */
public final class WebActivityBinding implements h4.c_2 {
  /**
   * The webView field has the com.tencent.smtt.sdk WebView type, so the layout's webView must be
   * that class.
   */
  @k0.o0_2
  public final LinearLayout rootView;

  @k0.o0_2
  public final ProgressBar progressBar;

  @k0.o0_2
  public final BaseTitleBar titleBar;

  @k0.o0_2
  public final WebView webView;

  public WebActivityBinding(@k0.o0_2 LinearLayout rootView, @k0.o0_2 ProgressBar progressBar,
      @k0.o0_2 BaseTitleBar titleBar, @k0.o0_2 WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @k0.o0_2
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @k0.o0_2
  public static WebActivityBinding inflate(@k0.o0_2 LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @k0.o0_2
  public static WebActivityBinding inflate(@k0.o0_2 LayoutInflater inflater,
      @k0.q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @k0.o0_2
  public static WebActivityBinding bind(@k0.o0_2 View rootView) {
    int id;
    // id keeps the last ID tried, so the error names the first missing view in this order.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = h4.d_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = h4.d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = h4.d_2.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebActivityBinding((LinearLayout) rootView, progressBar, titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
