/*
 * Binds the activity_register_info layout to typed fields: a FrameLayout root with gender and
 * login check views, nickname and invite code inputs, portrait images, a title bar and several
 * labels. Callers inflate the layout or pass an existing root to bind. bind searches for fourteen
 * children by id in a fixed order and stops at the first missing one, throwing an exception that
 * names it; otherwise it returns a binding with all fields set. contentRoot is not a separate view
 * but the root itself.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.common.widget.edittext.ClearEditText;
import com.melmeren.tk.login.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RegisterInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckedTextView femaleCtv;

  @NonNull
  public final CheckedTextView loginCtv;

  @NonNull
  public final CheckedTextView maleCtv;

  @NonNull
  public final EditText inviteCodeEt;

  /**
   * Typed as ClearEditText, so the view with id et_nickname must be that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ClearEditText nicknameEt;

  /**
   * When built by bind, this is the same object as rootView, because bind assigns the root to it
   * instead of looking up a child.
   */
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final ImageView clearInviteCodeIv;

  @NonNull
  public final CircleImageView portraitIv;

  @NonNull
  public final ImageView portraitAddIv;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView birthdayTv;

  @NonNull
  public final TextView birthdayTitleTv;

  @NonNull
  public final TextView genderHintTv;

  @NonNull
  public final TextView inviteCodeTitleTv;

  @NonNull
  public final TextView nicknameTv;

  /**
   * Takes the sixteen views in bind's lookup order, with contentRoot placed between nicknameEt and
   * clearInviteCodeIv; the arguments are only stored.
   */
  public RegisterInfoBinding(@NonNull FrameLayout rootView, @NonNull CheckedTextView femaleCtv,
      @NonNull CheckedTextView loginCtv, @NonNull CheckedTextView maleCtv,
      @NonNull EditText inviteCodeEt, @NonNull ClearEditText nicknameEt,
      @NonNull FrameLayout contentRoot, @NonNull ImageView clearInviteCodeIv,
      @NonNull CircleImageView portraitIv, @NonNull ImageView portraitAddIv,
      @NonNull BaseTitleBar titleBar, @NonNull TextView birthdayTv,
      @NonNull TextView birthdayTitleTv, @NonNull TextView genderHintTv,
      @NonNull TextView inviteCodeTitleTv, @NonNull TextView nicknameTv) {
    this.rootView = rootView;
    this.femaleCtv = femaleCtv;
    this.loginCtv = loginCtv;
    this.maleCtv = maleCtv;
    this.inviteCodeEt = inviteCodeEt;
    this.nicknameEt = nicknameEt;
    this.contentRoot = contentRoot;
    this.clearInviteCodeIv = clearInviteCodeIv;
    this.portraitIv = portraitIv;
    this.portraitAddIv = portraitAddIv;
    this.titleBar = titleBar;
    this.birthdayTv = birthdayTv;
    this.birthdayTitleTv = birthdayTitleTv;
    this.genderHintTv = genderHintTv;
    this.inviteCodeTitleTv = inviteCodeTitleTv;
    this.nicknameTv = nicknameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation. Attaching is done
    // separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a lookup returns null the break leaves id naming
    // that view and the rest are skipped. For example, a missing iv_portrait reports
    // R.id.iv_portrait even though the five ids before it were found.
    missingId: {
      id = R.id.ctv_female;
      CheckedTextView femaleCtv = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (femaleCtv == null) {
        break missingId;
      }

      id = R.id.ctv_login;
      CheckedTextView loginCtv = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginCtv == null) {
        break missingId;
      }

      id = R.id.ctv_male;
      CheckedTextView maleCtv = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (maleCtv == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      EditText inviteCodeEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeEt == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      ClearEditText nicknameEt = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (nicknameEt == null) {
        break missingId;
      }

      // The root is reused here without a search and without touching id, so this step never takes
      // the break.
      FrameLayout contentRoot = (FrameLayout) rootView;

      id = R.id.iv_clear_invite_code;
      ImageView clearInviteCodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearInviteCodeIv == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      CircleImageView portraitIv = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.iv_portrait_add;
      ImageView portraitAddIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (portraitAddIv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = (BaseTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView birthdayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView birthdayTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_gender_hint;
      TextView genderHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderHintTv == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_title;
      TextView inviteCodeTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again for the rootView field, so rootView and contentRoot
      // end up as the same object.
      return new RegisterInfoBinding((FrameLayout) rootView, femaleCtv, loginCtv, maleCtv,
          inviteCodeEt, nicknameEt, contentRoot, clearInviteCodeIv, portraitIv, portraitAddIv,
          titleBar, birthdayTv, birthdayTitleTv, genderHintTv, inviteCodeTitleTv, nicknameTv);
    }
    // Resolves the numeric id left by the break into its resource name, so the message reads
    // "Missing required view with ID:" followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
