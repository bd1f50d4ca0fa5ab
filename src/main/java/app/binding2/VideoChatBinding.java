/*
 * Gives typed access to the views of the activity_video_chat layout, whose root is a
 * DragSmallVideoLayout: five ConstraintLayout groups, thirteen CheckedTextViews, two TextureViews,
 * images, texts, a Chronometer, a MarqueeView, a RecyclerView and a nested
 * LayoutChargeTipsBinding. Both inflate overloads inflate that layout and pass its root to bind,
 * which can also take a root inflated elsewhere. bind resolves every view by id beneath the root
 * in field order and throws a NullPointerException naming the first id it cannot find, so a
 * binding only exists when every view is present. The binding holds no state beyond its final
 * fields, each set once by the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.LayoutChargeTipsBinding;

import com.melmeren.tk.im.R;
import com.melmeren.tk.im.widget.DragSmallVideoLayout;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * A view binding class for the layout R.layout.activity_video_chat.
 */
public final class VideoChatBinding implements ViewBinding {
    /**
     * The root that bind received, cast to DragSmallVideoLayout; for a binding made by bind,
     * dslLayout is this same object.
     */
    @NonNull
    public final DragSmallVideoLayout rootView;

    /**
     * The binding only stores these ConstraintLayouts; nothing here shows or hides them.
     */
    @NonNull
    public final ConstraintLayout clFemaleCalled;

    @NonNull
    public final ConstraintLayout clFemaleConnect;

    @NonNull
    public final ConstraintLayout clMaleCalled;

    @NonNull
    public final ConstraintLayout clMaleCalling;

    @NonNull
    public final ConstraintLayout clMaleConnect;

    /**
     * CheckedTextView keeps a checked state, which this binding neither reads nor sets; callers
     * own it.
     */
    @NonNull
    public final CheckedTextView ctvFemaleCalledAnswer;

    @NonNull
    public final CheckedTextView ctvFemaleCalledHandup;

    @NonNull
    public final CheckedTextView ctvFemaleCallingBeauty;

    @NonNull
    public final CheckedTextView ctvFemaleConnectBeauty;

    @NonNull
    public final CheckedTextView ctvFemaleConnectGift;

    @NonNull
    public final CheckedTextView ctvMaleCalledAnswer;

    @NonNull
    public final CheckedTextView ctvMaleCalledCamera;

    @NonNull
    public final CheckedTextView ctvMaleCalledHandup;

    @NonNull
    public final CheckedTextView ctvMaleCallingBeauty;

    @NonNull
    public final CheckedTextView ctvMaleCallingCamera;

    @NonNull
    public final CheckedTextView ctvMaleConnectBeauty;

    @NonNull
    public final CheckedTextView ctvMaleConnectCamera;

    @NonNull
    public final CheckedTextView ctvMaleConnectGift;

    /**
     * Not a separate child: bind assigns the root itself here, so dslLayout == rootView holds for
     * any binding made by bind.
     */
    @NonNull
    public final DragSmallVideoLayout dslLayout;

    @NonNull
    public final RelativeLayout faceUnityLayout;

    /**
     * A FrameLayout distinct from the tvSmallPlayer TextureView, each found under its own id.
     */
    @NonNull
    public final FrameLayout flSmallPlayer;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSmall;

    @NonNull
    public final ImageView ivSmallAvatar;

    @NonNull
    public final ImageView ivTopClose;

    /**
     * A nested binding object, not a View, built by LayoutChargeTipsBinding.bind from the view
     * found under R.id.layout_charge; reach its views through its fields.
     */
    @NonNull
    public final LayoutChargeTipsBinding layoutCharge;

    @NonNull
    public final LinearLayout llLeftTop;

    /**
     * MarqueeView comes from the com.sunfusheng.marqueeview library, so the layout must place that
     * class under R.id.marqueeView for the lookup's cast to succeed.
     */
    @NonNull
    public final MarqueeView marqueeView;

    /**
     * No adapter is set by this binding; callers attach one before the list can show items.
     */
    @NonNull
    public final RecyclerView rvTopGift;

    /**
     * Despite the tv prefix this is a TextureView, as is tvSmallPlayer, while tvTime is a
     * Chronometer.
     */
    @NonNull
    public final TextureView tvBigPlayer;

    @NonNull
    public final TextView tvCalledTip;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvExperiencePrice;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextureView tvSmallPlayer;

    /**
     * Starting and stopping the count is left to callers; bind only finds the view.
     */
    @NonNull
    public final Chronometer tvTime;

    /**
     * viewBottomBg and viewTopBg are looked up only as View, so any view class under their ids
     * passes the lookup.
     */
    @NonNull
    public final View viewBottomBg;

    @NonNull
    public final View viewTopBg;

    /**
     * Takes all 41 references positionally and stores them unchecked; many share a type, so
     * swapping two arguments of the same type compiles and binds the wrong view without error.
     */
    public VideoChatBinding(@NonNull DragSmallVideoLayout rootView,
            @NonNull ConstraintLayout clFemaleCalled, @NonNull ConstraintLayout clFemaleConnect,
            @NonNull ConstraintLayout clMaleCalled, @NonNull ConstraintLayout clMaleCalling,
            @NonNull ConstraintLayout clMaleConnect,
            @NonNull CheckedTextView ctvFemaleCalledAnswer,
            @NonNull CheckedTextView ctvFemaleCalledHandup,
            @NonNull CheckedTextView ctvFemaleCallingBeauty,
            @NonNull CheckedTextView ctvFemaleConnectBeauty,
            @NonNull CheckedTextView ctvFemaleConnectGift,
            @NonNull CheckedTextView ctvMaleCalledAnswer,
            @NonNull CheckedTextView ctvMaleCalledCamera,
            @NonNull CheckedTextView ctvMaleCalledHandup,
            @NonNull CheckedTextView ctvMaleCallingBeauty,
            @NonNull CheckedTextView ctvMaleCallingCamera,
            @NonNull CheckedTextView ctvMaleConnectBeauty,
            @NonNull CheckedTextView ctvMaleConnectCamera,
            @NonNull CheckedTextView ctvMaleConnectGift, @NonNull DragSmallVideoLayout dslLayout,
            @NonNull RelativeLayout faceUnityLayout, @NonNull FrameLayout flSmallPlayer,
            @NonNull ImageView ivBg, @NonNull ImageView ivMore, @NonNull ImageView ivSmall,
            @NonNull ImageView ivSmallAvatar, @NonNull ImageView ivTopClose,
            @NonNull LayoutChargeTipsBinding layoutCharge, @NonNull LinearLayout llLeftTop,
            @NonNull MarqueeView marqueeView, @NonNull RecyclerView rvTopGift,
            @NonNull TextureView tvBigPlayer, @NonNull TextView tvCalledTip, @NonNull TextView tvCharge,
            @NonNull TextView tvExperiencePrice, @NonNull TextView tvName, @NonNull TextView tvPrice,
            @NonNull TextureView tvSmallPlayer, @NonNull Chronometer tvTime,
            @NonNull View viewBottomBg, @NonNull View viewTopBg) {
        this.rootView = rootView;
        this.clFemaleCalled = clFemaleCalled;
        this.clFemaleConnect = clFemaleConnect;
        this.clMaleCalled = clMaleCalled;
        this.clMaleCalling = clMaleCalling;
        this.clMaleConnect = clMaleConnect;
        this.ctvFemaleCalledAnswer = ctvFemaleCalledAnswer;
        this.ctvFemaleCalledHandup = ctvFemaleCalledHandup;
        this.ctvFemaleCallingBeauty = ctvFemaleCallingBeauty;
        this.ctvFemaleConnectBeauty = ctvFemaleConnectBeauty;
        this.ctvFemaleConnectGift = ctvFemaleConnectGift;
        this.ctvMaleCalledAnswer = ctvMaleCalledAnswer;
        this.ctvMaleCalledCamera = ctvMaleCalledCamera;
        this.ctvMaleCalledHandup = ctvMaleCalledHandup;
        this.ctvMaleCallingBeauty = ctvMaleCallingBeauty;
        this.ctvMaleCallingCamera = ctvMaleCallingCamera;
        this.ctvMaleConnectBeauty = ctvMaleConnectBeauty;
        this.ctvMaleConnectCamera = ctvMaleConnectCamera;
        this.ctvMaleConnectGift = ctvMaleConnectGift;
        this.dslLayout = dslLayout;
        this.faceUnityLayout = faceUnityLayout;
        this.flSmallPlayer = flSmallPlayer;
        this.ivBg = ivBg;
        this.ivMore = ivMore;
        this.ivSmall = ivSmall;
        this.ivSmallAvatar = ivSmallAvatar;
        this.ivTopClose = ivTopClose;
        this.layoutCharge = layoutCharge;
        this.llLeftTop = llLeftTop;
        this.marqueeView = marqueeView;
        this.rvTopGift = rvTopGift;
        this.tvBigPlayer = tvBigPlayer;
        this.tvCalledTip = tvCalledTip;
        this.tvCharge = tvCharge;
        this.tvExperiencePrice = tvExperiencePrice;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvSmallPlayer = tvSmallPlayer;
        this.tvTime = tvTime;
        this.viewBottomBg = viewBottomBg;
        this.viewTopBg = viewTopBg;
    }

    @Override
    @NonNull
    public DragSmallVideoLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoChatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so a non-null parent only supplies layout
        // params; the addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_video_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoChatBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.cl_female_called;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when the root is not a ViewGroup; the result is cast to the
            // declared type, so a view of another class under this id throws ClassCastException.
            ConstraintLayout clFemaleCalled = ViewBindings.findChildViewById(rootView, id);
            if (clFemaleCalled == null) {
                break missingId;
            }

            id = R.id.cl_female_connect;
            ConstraintLayout clFemaleConnect = ViewBindings.findChildViewById(rootView, id);
            if (clFemaleConnect == null) {
                break missingId;
            }

            id = R.id.cl_male_called;
            ConstraintLayout clMaleCalled = ViewBindings.findChildViewById(rootView, id);
            if (clMaleCalled == null) {
                break missingId;
            }

            id = R.id.cl_male_calling;
            ConstraintLayout clMaleCalling = ViewBindings.findChildViewById(rootView, id);
            if (clMaleCalling == null) {
                break missingId;
            }

            id = R.id.cl_male_connect;
            ConstraintLayout clMaleConnect = ViewBindings.findChildViewById(rootView, id);
            if (clMaleConnect == null) {
                break missingId;
            }

            // Thirteen CheckedTextView lookups run from here; a null among them ends the method
            // with that id, and the views after it are never searched.
            id = R.id.ctv_female_called_answer;
            CheckedTextView ctvFemaleCalledAnswer = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleCalledAnswer == null) {
                break missingId;
            }

            id = R.id.ctv_female_called_handup;
            CheckedTextView ctvFemaleCalledHandup = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleCalledHandup == null) {
                break missingId;
            }

            // This id is camelCase while most of its neighbours are snake_case; faceUnityLayout
            // and marqueeView are spelled the same way, so search the layout for the exact id
            // shown.
            id = R.id.ctvFemaleCallingBeauty;
            CheckedTextView ctvFemaleCallingBeauty = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleCallingBeauty == null) {
                break missingId;
            }

            id = R.id.ctv_female_connect_beauty;
            CheckedTextView ctvFemaleConnectBeauty = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleConnectBeauty == null) {
                break missingId;
            }

            id = R.id.ctv_female_connect_gift;
            CheckedTextView ctvFemaleConnectGift = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleConnectGift == null) {
                break missingId;
            }

            id = R.id.ctv_male_called_answer;
            CheckedTextView ctvMaleCalledAnswer = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCalledAnswer == null) {
                break missingId;
            }

            id = R.id.ctv_male_called_camera;
            CheckedTextView ctvMaleCalledCamera = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCalledCamera == null) {
                break missingId;
            }

            id = R.id.ctv_male_called_handup;
            CheckedTextView ctvMaleCalledHandup = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCalledHandup == null) {
                break missingId;
            }

            id = R.id.ctv_male_calling_beauty;
            CheckedTextView ctvMaleCallingBeauty = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCallingBeauty == null) {
                break missingId;
            }

            id = R.id.ctv_male_calling_camera;
            CheckedTextView ctvMaleCallingCamera = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCallingCamera == null) {
                break missingId;
            }

            id = R.id.ctv_male_connect_beauty;
            CheckedTextView ctvMaleConnectBeauty = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleConnectBeauty == null) {
                break missingId;
            }

            id = R.id.ctv_male_connect_camera;
            CheckedTextView ctvMaleConnectCamera = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleConnectCamera == null) {
                break missingId;
            }

            id = R.id.ctv_male_connect_gift;
            CheckedTextView ctvMaleConnectGift = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleConnectGift == null) {
                break missingId;
            }

            // Taken without a lookup or null check; if bind got a root of any other class, this
            // cast throws ClassCastException before the remaining lookups run.
            DragSmallVideoLayout dslLayout = (DragSmallVideoLayout) rootView;

            id = R.id.faceUnityLayout;
            RelativeLayout faceUnityLayout = ViewBindings.findChildViewById(rootView, id);
            if (faceUnityLayout == null) {
                break missingId;
            }

            id = R.id.fl_small_player;
            FrameLayout flSmallPlayer = ViewBindings.findChildViewById(rootView, id);
            if (flSmallPlayer == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_small;
            ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivSmall == null) {
                break missingId;
            }

            id = R.id.iv_small_avatar;
            ImageView ivSmallAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallAvatar == null) {
                break missingId;
            }

            id = R.id.iv_top_close;
            ImageView ivTopClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTopClose == null) {
                break missingId;
            }

            id = R.id.layout_charge;
            // Looked up as a plain View and then handed to the nested binding on the next line.
            View layoutCharge = ViewBindings.findChildViewById(rootView, id);
            if (layoutCharge == null) {
                break missingId;
            }
            // Runs outside this block's null checks: whatever LayoutChargeTipsBinding.bind throws
            // leaves this method directly instead of reaching the message below.
            LayoutChargeTipsBinding binding_layoutCharge = LayoutChargeTipsBinding.bind(layoutCharge);

            id = R.id.ll_left_top;
            LinearLayout llLeftTop = ViewBindings.findChildViewById(rootView, id);
            if (llLeftTop == null) {
                break missingId;
            }

            id = R.id.marqueeView;
            MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
            if (marqueeView == null) {
                break missingId;
            }

            id = R.id.rv_top_gift;
            RecyclerView rvTopGift = ViewBindings.findChildViewById(rootView, id);
            if (rvTopGift == null) {
                break missingId;
            }

            id = R.id.tv_big_player;
            // A view of another class under tv_big_player would throw ClassCastException at this
            // assignment rather than reaching the missing-view message.
            TextureView tvBigPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvBigPlayer == null) {
                break missingId;
            }

            id = R.id.tv_called_tip;
            TextView tvCalledTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCalledTip == null) {
                break missingId;
            }

            id = R.id.tv_charge;
            TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.tv_experience_price;
            TextView tvExperiencePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvExperiencePrice == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_small_player;
            TextureView tvSmallPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallPlayer == null) {
                break missingId;
            }

            id = R.id.tv_time;
            // The view under tv_time must be a Chronometer or a subclass for this assignment to
            // succeed.
            Chronometer tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view_bottom_bg;
            View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomBg == null) {
                break missingId;
            }

            id = R.id.view_top_bg;
            // Last lookup; reaching the return means every lookup above found a view.
            View viewTopBg = ViewBindings.findChildViewById(rootView, id);
            if (viewTopBg == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter, so rootView and dslLayout end up
            // as the same object.
            return new VideoChatBinding((DragSmallVideoLayout) rootView, clFemaleCalled,
                    clFemaleConnect, clMaleCalled, clMaleCalling, clMaleConnect,
                    ctvFemaleCalledAnswer, ctvFemaleCalledHandup, ctvFemaleCallingBeauty,
                    ctvFemaleConnectBeauty, ctvFemaleConnectGift, ctvMaleCalledAnswer,
                    ctvMaleCalledCamera, ctvMaleCalledHandup, ctvMaleCallingBeauty,
                    ctvMaleCallingCamera, ctvMaleConnectBeauty, ctvMaleConnectCamera,
                    ctvMaleConnectGift, dslLayout, faceUnityLayout, flSmallPlayer, ivBg, ivMore,
                    ivSmall, ivSmallAvatar, ivTopClose, binding_layoutCharge, llLeftTop,
                    marqueeView, rvTopGift, tvBigPlayer, tvCalledTip, tvCharge, tvExperiencePrice,
                    tvName, tvPrice, tvSmallPlayer, tvTime, viewBottomBg, viewTopBg);
        }
        // Example: if every view up to iv_more was found but iv_small was not, id still holds
        // R.id.iv_small, and the message ends with a resource name of the form
        // package:id/iv_small. getResourceName throws Resources.NotFoundException instead if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
