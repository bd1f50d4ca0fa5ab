/*
 * Binds the item_p2p_header layout: a ConstraintLayout root, two nested ConstraintLayouts, two
 * ImageViews, a plain View and six TextViews. Both inflate overloads create the tree from that
 * layout and pass it to bind. bind casts the root first, then looks up eleven child ids in field
 * order, and either returns the binding or throws, naming the first absent id. clRoot is not a
 * separate child; bind fills it with the root view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.im.R;

public final class P2pHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind, clRoot is the same object as rootView, so layout changes made through
   * either field hit the same view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivPendant;

  @NonNull
  public final ImageView ivTitle;

  /**
   * line is typed only as View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRealPortrait;

  @NonNull
  public final TextView tvRecommend;

  /**
   * The constructor just assigns its arguments and checks nothing. bind is the path that
   * guarantees every view exists.
   */
  public P2pHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clInfo,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivPendant, @NonNull ImageView ivTitle,
      @NonNull View line, @NonNull TextView tvHeartbeat, @NonNull TextView tvInfo2,
      @NonNull TextView tvIntroduce, @NonNull TextView tvName, @NonNull TextView tvRealPortrait,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clInfo = clInfo;
    this.clTop = clTop;
    this.ivPendant = ivPendant;
    this.ivTitle = ivTitle;
    this.line = line;
    this.tvHeartbeat = tvHeartbeat;
    this.tvInfo2 = tvInfo2;
    this.tvIntroduce = tvIntroduce;
    this.tvName = tvName;
    this.tvRealPortrait = tvRealPortrait;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only when attachToParent is true. In that case
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_p2p_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pHeaderBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root of another type fails at once with
    // ClassCastException, before any missing id is reported.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;
    int id;
    // Each null result breaks to the throw below with id naming that view. For example, if clInfo
    // and clTop exist but ivPendant does not, the message names ivPendant, whatever else is
    // missing.
    missingId: {
      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivPendant;
      ImageView ivPendant = ViewBindings.findChildViewById(rootView, id);
      if (ivPendant == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvHeartbeat;
      TextView tvHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartbeat == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRealPortrait;
      TextView tvRealPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPortrait == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // clRoot is passed twice, once for rootView and once for the clRoot field, because the root
      // serves both roles.
      return new P2pHeaderBinding(clRoot, clRoot, clInfo, clTop, ivPendant, ivTitle,
          line, tvHeartbeat, tvInfo2, tvIntroduce, tvName, tvRealPortrait, tvRecommend);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
