/*
 * Binds the views of the layout_ali_login layout to typed fields, so callers reach its three image
 * views, two text views and animation view without doing their own lookups. Callers either inflate
 * the layout through one of the inflate overloads, which hand the new view to bind, or pass an
 * already inflated view to bind directly. bind resolves every required child before building the
 * object, so a binding it returns has every field set.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.login.R;

public final class AliLoginLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView qqIv;

  @NonNull
  public final ImageView weiboIv;

  @NonNull
  public final ImageView wxIv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final LottieAnimationView headAnimation;

  /**
   * Only stores the given views; bind is the path that looks them up and checks them.
   */
  public AliLoginLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qqIv,
      @NonNull ImageView weiboIv, @NonNull ImageView wxIv, @NonNull TextView phoneTv,
      @NonNull TextView tipsTv, @NonNull LottieAnimationView headAnimation) {
    this.rootView = rootView;
    this.qqIv = qqIv;
    this.weiboIv = weiboIv;
    this.wxIv = wxIv;
    this.phoneTv = phoneTv;
    this.tipsTv = tipsTv;
    this.headAnimation = headAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AliLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's own layout attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AliLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.layout_ali_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AliLoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, and views after it are not searched. For example, if ivQQ is present but ivWeibo is
    // not, id holds R.id.ivWeibo when the block exits.
    missingId: {
      id = R.id.ivQQ;
      ImageView qqIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qqIv == null) {
        break missingId;
      }

      id = R.id.ivWeibo;
      ImageView weiboIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (weiboIv == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView wxIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wxIv == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.viewHead;
      LottieAnimationView headAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (headAnimation == null) {
        break missingId;
      }

      return new AliLoginLayoutBinding((RelativeLayout) rootView, qqIv, weiboIv, wxIv, phoneTv,
          tipsTv, headAnimation);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
