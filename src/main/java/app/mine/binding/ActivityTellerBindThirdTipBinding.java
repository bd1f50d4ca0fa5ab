/*
 * Binds R.layout.activity_teller_bind_third_tip to a ConstraintLayout root, a
 * FragmentContainerView and a BaseTitleBar. The two inflate overloads end in bind, which looks up
 * both children in that order and throws if either is absent.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

public final class ActivityTellerBindThirdTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final BaseTitleBar titleBar;

  public ActivityTellerBindThirdTipBinding(@NonNull ConstraintLayout root,
      @NonNull FragmentContainerView fragmentContainer, @NonNull BaseTitleBar titleBar) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTellerBindThirdTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTellerBindThirdTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so the returned root is always the inflated
    // view, which bind needs as its search root and cast target.
    View root = inflater.inflate(R.layout.activity_teller_bind_third_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTellerBindThirdTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is looked up by R.id.fcv but exposed as the fragmentContainer field, so
      // searching the layout for the field name will not find this id.
      id = R.id.fcv;
      FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type fails the cast.
      return new ActivityTellerBindThirdTipBinding((ConstraintLayout) rootView, fcv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
