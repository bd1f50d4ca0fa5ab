/*
 * Binds the activity_p2_pmessage layout: a ConstraintLayout root whose required children, among
 * them avatar, title bar and text views, are exposed as final typed fields. inflate creates the
 * tree without letting the inflater attach it, optionally adds it to a parent, then calls bind.
 * bind looks up eleven child ids in a fixed order and stops at the first null with a
 * NullPointerException naming that id. The infoGuide child is not kept as a raw view but wrapped
 * in its own PerfectInfoGuideBinding, so its inner views are reached through that nested binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.im.R;

import app.binding.PerfectInfoGuideBinding;

public final class P2pMessageActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIntimacy;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Nested binding built by PerfectInfoGuideBinding.bind from the found infoGuide view, not a view
   * itself.
   */
  @NonNull
  public final PerfectInfoGuideBinding infoGuide;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHeartbeat;

  @NonNull
  public final PortraitView ivLeftAvatar;

  @NonNull
  public final PortraitView ivRightAvatar;

  /**
   * Typed as plain View, so any view class under the line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvLoudSpeakerHint;

  public P2pMessageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIntimacy, @NonNull FrameLayout flContainer,
      @NonNull PerfectInfoGuideBinding infoGuide, @NonNull ImageView ivBg,
      @NonNull ImageView ivHeartbeat, @NonNull PortraitView ivLeftAvatar,
      @NonNull PortraitView ivRightAvatar, @NonNull View line, @NonNull BaseTitleBar titleBar,
      @NonNull TextView tvIntimacy, @NonNull TextView tvLoudSpeakerHint) {
    this.rootView = rootView;
    this.clIntimacy = clIntimacy;
    this.flContainer = flContainer;
    this.infoGuide = infoGuide;
    this.ivBg = ivBg;
    this.ivHeartbeat = ivHeartbeat;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
    this.line = line;
    this.titleBar = titleBar;
    this.tvIntimacy = tvIntimacy;
    this.tvLoudSpeakerHint = tvLoudSpeakerHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; when it is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_p2_pmessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pMessageActivityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.clIntimacy;
      ConstraintLayout clIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (clIntimacy == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; its typed contents
      // come from the nested bind call below.
      id = R.id.infoGuide;
      View infoGuide = ViewBindings.findChildViewById(rootView, id);
      if (infoGuide == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later child
      // turns out missing; it is then dropped as the exception is thrown.
      PerfectInfoGuideBinding binding_infoGuide = PerfectInfoGuideBinding.bind(infoGuide);

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHeartbeat;
      ImageView ivHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartbeat == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatar;
      PortraitView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar;
      PortraitView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tvLoudSpeakerHint;
      TextView tvLoudSpeakerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoudSpeakerHint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and the constructor receives the nested
      // binding, not the raw infoGuide view.
      return new P2pMessageActivityBinding((ConstraintLayout) rootView, clIntimacy, flContainer,
          binding_infoGuide, ivBg, ivHeartbeat, ivLeftAvatar, ivRightAvatar, line, titleBar,
          tvIntimacy, tvLoudSpeakerHint);
    }
    // For example, id holds R.id.line when the seven lookups before it succeeded and that one
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
