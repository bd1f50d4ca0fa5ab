/*
 * Binds the activity_tips layout: a LinearLayout root and twenty-one child views, including text
 * views, linear layouts, an image view, a CircleImageView, a BaseTitleBar and a
 * LottieAnimationView. inflate builds the tree and passes it to bind. bind searches for every
 * child in a fixed order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.home.R;

/**
 * Every field is final and set once by the constructor, so a binding refers to the same view
 * instances for its whole life.
 */
public final class TipsActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView countDescribeTv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptySubtitleTv;

  @NonNull
  public final TextView emptyTitleTv;

  @NonNull
  public final ImageView menuIv;

  /**
   * Declared as a CircleImageView rather than a plain view, so callers can use that library type's
   * own methods without casting.
   */
  @NonNull
  public final CircleImageView protraitIv;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView switchBottomDiamondTv;

  @NonNull
  public final LinearLayout switchBottomLayout;

  @NonNull
  public final TextView switchDiamondTv;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView titleTv;

  /**
   * Held as a LottieAnimationView, so callers can drive its animation directly through this
   * reference.
   */
  @NonNull
  public final LottieAnimationView voiceLottie;

  @NonNull
  public final LinearLayout voiceSignLayout;

  @NonNull
  public final TextView voiceSignTv;

  /**
   * Views are taken by position, in alphabetical order of their names. Many arguments share a type
   * (TextView, LinearLayout), so swapping two of them still compiles but binds the wrong views;
   * bind must pass them in exactly this order.
   */
  public TipsActivityBinding(@NonNull LinearLayout root, @NonNull TextView contentTv,
      @NonNull TextView countDescribeTv, @NonNull TextView countTv,
      @NonNull LinearLayout editLayout, @NonNull TextView editTv,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptySubtitleTv,
      @NonNull TextView emptyTitleTv, @NonNull ImageView menuIv,
      @NonNull CircleImageView protraitIv, @NonNull LinearLayout replyLayout,
      @NonNull TextView subtitleTv, @NonNull TextView switchBottomDiamondTv,
      @NonNull LinearLayout switchBottomLayout, @NonNull TextView switchDiamondTv,
      @NonNull LinearLayout switchLayout, @NonNull BaseTitleBar titleBar,
      @NonNull TextView titleTv, @NonNull LottieAnimationView voiceLottie,
      @NonNull LinearLayout voiceSignLayout, @NonNull TextView voiceSignTv) {
    this.root = root;
    this.contentTv = contentTv;
    this.countDescribeTv = countDescribeTv;
    this.countTv = countTv;
    this.editLayout = editLayout;
    this.editTv = editTv;
    this.emptyLayout = emptyLayout;
    this.emptySubtitleTv = emptySubtitleTv;
    this.emptyTitleTv = emptyTitleTv;
    this.menuIv = menuIv;
    this.protraitIv = protraitIv;
    this.replyLayout = replyLayout;
    this.subtitleTv = subtitleTv;
    this.switchBottomDiamondTv = switchBottomDiamondTv;
    this.switchBottomLayout = switchBottomLayout;
    this.switchDiamondTv = switchDiamondTv;
    this.switchLayout = switchLayout;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.voiceLottie = voiceLottie;
    this.voiceSignLayout = voiceSignLayout;
    this.voiceSignTv = voiceSignTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TipsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the LinearLayout root instead of the
    // parent. addView then attaches it only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twenty-one lookups stores its ID in id before searching, so a break leaves id on
    // the failing view. If every view but menuIv is present, the exception names menuIv, and
    // protraitIv and the later views are never searched.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.countDescribeTv;
      TextView countDescribeTv = ViewBindings.findChildViewById(rootView, id);
      if (countDescribeTv == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptySubtitleTv;
      TextView emptySubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitleTv == null) {
        break missingId;
      }

      id = R.id.emptyTitleTv;
      TextView emptyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTv == null) {
        break missingId;
      }

      id = R.id.menuIv;
      ImageView menuIv = ViewBindings.findChildViewById(rootView, id);
      if (menuIv == null) {
        break missingId;
      }

      // findChildViewById is generic, so the target type comes from this variable. A view with
      // this ID that is not a CircleImageView fails the assignment with ClassCastException instead
      // of reaching the null check.
      id = R.id.protraitIv;
      CircleImageView protraitIv = ViewBindings.findChildViewById(rootView, id);
      if (protraitIv == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.switchBottomDiamondTv;
      TextView switchBottomDiamondTv = ViewBindings.findChildViewById(rootView, id);
      if (switchBottomDiamondTv == null) {
        break missingId;
      }

      id = R.id.switchBottomLayout;
      LinearLayout switchBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchBottomLayout == null) {
        break missingId;
      }

      id = R.id.switchDiamondTv;
      TextView switchDiamondTv = ViewBindings.findChildViewById(rootView, id);
      if (switchDiamondTv == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // There are no optional views here: the absence of any one child, even this animation view,
      // aborts the whole bind.
      id = R.id.voiceLottie;
      LottieAnimationView voiceLottie = ViewBindings.findChildViewById(rootView, id);
      if (voiceLottie == null) {
        break missingId;
      }

      id = R.id.voiceSignLayout;
      LinearLayout voiceSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceSignLayout == null) {
        break missingId;
      }

      id = R.id.voiceSignTv;
      TextView voiceSignTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSignTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. The root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new TipsActivityBinding((LinearLayout) rootView, contentTv, countDescribeTv, countTv,
          editLayout, editTv, emptyLayout, emptySubtitleTv, emptyTitleTv, menuIv, protraitIv,
          replyLayout, subtitleTv, switchBottomDiamondTv, switchBottomLayout, switchDiamondTv,
          switchLayout, titleBar, titleTv, voiceLottie, voiceSignLayout, voiceSignTv);
    }
    // getResourceName gives the full resource name, of the form package:id/entry, so the message
    // points at the exact entry that is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
