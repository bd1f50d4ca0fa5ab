/*
 * Holds direct references to the 49 views of the activity_editor layout that bind looks up by id,
 * plus the root, so callers read them as fields instead of repeating lookups. Both inflate
 * overloads read R.layout.activity_editor and hand the root to bind. Bind finds every child by id
 * and only then calls the constructor, so an instance exists only when all of them were found. The
 * root must be a LinearLayout, because bind casts to it and getRoot returns it. The fields are
 * final and set once, so a binding describes one inflated tree for its whole life.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.common.widget.itemview.ItemView;
import com.melmeren.tk.mine.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every other view is
 * reached through the public final fields below.
 */
public final class ActivityEditorBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as a LinearLayout after the cast there; it is the root that
     * inflate produced, not a child found by id.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The first view bind looks up; if it is absent, the exception names R.id.addPortraitIv and no
     * further lookup runs.
     */
    @NonNull
    public final ImageView addPortraitIv;

    @NonNull
    public final RelativeLayout audioSignLayout;

    /**
     * Declared as CheckBox, so the view with R.id.audioSignPlayIv in the layout must be a CheckBox
     * or a subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final CheckBox audioSignPlayIv;

    @NonNull
    public final TextView audioSignTaskTv;

    @NonNull
    public final TextView audioTimeTv;

    @NonNull
    public final TextView checkingAudioSignTv;

    @NonNull
    public final TextView checkingVideoTv;

    @NonNull
    public final TextView checkingWishTv;

    @NonNull
    public final NestedScrollView container;

    @NonNull
    public final ImageView dotPortraitIv;

    @NonNull
    public final ImageView dotRealPortraitIv;

    @NonNull
    public final TextView infoTaskTv;

    /**
     * The thirteen ItemView fields from itemAddress to itemWeight share one custom type from the
     * common widget package and are looked up one after another in bind, so a missing one stops
     * binding before leftIv and every view after it.
     */
    @NonNull
    public final ItemView itemAddress;

    @NonNull
    public final ItemView itemBirthday;

    @NonNull
    public final ItemView itemConstellation;

    @NonNull
    public final ItemView itemExpectTag;

    @NonNull
    public final ItemView itemHeight;

    @NonNull
    public final ItemView itemHometown;

    @NonNull
    public final ItemView itemIncome;

    @NonNull
    public final ItemView itemNickname;

    @NonNull
    public final ItemView itemProfession;

    @NonNull
    public final ItemView itemSelfGoodTag;

    @NonNull
    public final ItemView itemSex;

    @NonNull
    public final ItemView itemTarget;

    @NonNull
    public final ItemView itemWeight;

    @NonNull
    public final ImageView leftIv;

    /**
     * A LottieAnimationView from the Lottie library; bind requires the layout to declare this id
     * with that class, as it does for every field.
     */
    @NonNull
    public final LottieAnimationView loadingLottie;

    @NonNull
    public final LinearLayout noNetworkLayout;

    @NonNull
    public final TextView photoTaskTv;

    /**
     * PortraitView is a custom view from the common package; its lookup is the thirtieth of the 49
     * in bind.
     */
    @NonNull
    public final PortraitView portraitIv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView realPortraitTaskTv;

    /**
     * CheckedTextView implements Checkable, so this view carries checked state as well as text,
     * unlike the plain TextView fields around it.
     */
    @NonNull
    public final CheckedTextView realPortraitTv;

    /**
     * This class only holds the reference; it sets neither an adapter nor a layout manager on the
     * RecyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView reloadTv;

    @NonNull
    public final TextView subtitleTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final ImageView videoCoverIv;

    @NonNull
    public final RelativeLayout videoCoverLayout;

    @NonNull
    public final ImageView videoPlayIv;

    @NonNull
    public final TextView videoTaskTv;

    /**
     * The five warning ImageView fields are looked up in a row in bind, after videoTaskTv and
     * before wishLayout.
     */
    @NonNull
    public final ImageView warningAudioIv;

    @NonNull
    public final ImageView warningPortraitIv;

    @NonNull
    public final ImageView warningRealPortraitIv;

    @NonNull
    public final ImageView warningVideoIv;

    @NonNull
    public final ImageView warningWishIv;

    @NonNull
    public final RelativeLayout wishLayout;

    @NonNull
    public final TextView wishTaskTv;

    /**
     * The last view bind looks up; only when it too is non-null does bind reach the constructor
     * call.
     */
    @NonNull
    public final TextView wishTv;

    public ActivityEditorBinding(@NonNull LinearLayout rootView, @NonNull ImageView addPortraitIv,
            @NonNull RelativeLayout audioSignLayout, @NonNull CheckBox audioSignPlayIv,
            @NonNull TextView audioSignTaskTv, @NonNull TextView audioTimeTv,
            @NonNull TextView checkingAudioSignTv, @NonNull TextView checkingVideoTv,
            @NonNull TextView checkingWishTv, @NonNull NestedScrollView container,
            @NonNull ImageView dotPortraitIv, @NonNull ImageView dotRealPortraitIv,
            @NonNull TextView infoTaskTv, @NonNull ItemView itemAddress,
            @NonNull ItemView itemBirthday, @NonNull ItemView itemConstellation,
            @NonNull ItemView itemExpectTag, @NonNull ItemView itemHeight,
            @NonNull ItemView itemHometown, @NonNull ItemView itemIncome,
            @NonNull ItemView itemNickname, @NonNull ItemView itemProfession,
            @NonNull ItemView itemSelfGoodTag, @NonNull ItemView itemSex,
            @NonNull ItemView itemTarget, @NonNull ItemView itemWeight, @NonNull ImageView leftIv,
            @NonNull LottieAnimationView loadingLottie, @NonNull LinearLayout noNetworkLayout,
            @NonNull TextView photoTaskTv, @NonNull PortraitView portraitIv,
            @NonNull ProgressBar progressBar, @NonNull TextView realPortraitTaskTv,
            @NonNull CheckedTextView realPortraitTv, @NonNull RecyclerView recyclerView,
            @NonNull TextView reloadTv, @NonNull TextView subtitleTv, @NonNull TextView titleTv,
            @NonNull ImageView videoCoverIv, @NonNull RelativeLayout videoCoverLayout,
            @NonNull ImageView videoPlayIv, @NonNull TextView videoTaskTv,
            @NonNull ImageView warningAudioIv, @NonNull ImageView warningPortraitIv,
            @NonNull ImageView warningRealPortraitIv, @NonNull ImageView warningVideoIv,
            @NonNull ImageView warningWishIv, @NonNull RelativeLayout wishLayout,
            @NonNull TextView wishTaskTv, @NonNull TextView wishTv) {
        // No field reads another, so the order of these assignments has no effect; each line
        // copies one argument.
        this.rootView = rootView;
        this.addPortraitIv = addPortraitIv;
        this.audioSignLayout = audioSignLayout;
        this.audioSignPlayIv = audioSignPlayIv;
        this.audioSignTaskTv = audioSignTaskTv;
        this.audioTimeTv = audioTimeTv;
        this.checkingAudioSignTv = checkingAudioSignTv;
        this.checkingVideoTv = checkingVideoTv;
        this.checkingWishTv = checkingWishTv;
        this.container = container;
        this.dotPortraitIv = dotPortraitIv;
        this.dotRealPortraitIv = dotRealPortraitIv;
        this.infoTaskTv = infoTaskTv;
        this.itemAddress = itemAddress;
        this.itemBirthday = itemBirthday;
        this.itemConstellation = itemConstellation;
        this.itemExpectTag = itemExpectTag;
        this.itemHeight = itemHeight;
        this.itemHometown = itemHometown;
        this.itemIncome = itemIncome;
        this.itemNickname = itemNickname;
        this.itemProfession = itemProfession;
        this.itemSelfGoodTag = itemSelfGoodTag;
        this.itemSex = itemSex;
        this.itemTarget = itemTarget;
        this.itemWeight = itemWeight;
        this.leftIv = leftIv;
        this.loadingLottie = loadingLottie;
        this.noNetworkLayout = noNetworkLayout;
        this.photoTaskTv = photoTaskTv;
        this.portraitIv = portraitIv;
        this.progressBar = progressBar;
        this.realPortraitTaskTv = realPortraitTaskTv;
        this.realPortraitTv = realPortraitTv;
        this.recyclerView = recyclerView;
        this.reloadTv = reloadTv;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
        this.videoCoverIv = videoCoverIv;
        this.videoCoverLayout = videoCoverLayout;
        this.videoPlayIv = videoPlayIv;
        this.videoTaskTv = videoTaskTv;
        this.warningAudioIv = warningAudioIv;
        this.warningPortraitIv = warningPortraitIv;
        this.warningRealPortraitIv = warningRealPortraitIv;
        this.warningVideoIv = warningVideoIv;
        this.warningWishIv = warningWishIv;
        this.wishLayout = wishLayout;
        this.wishTaskTv = wishTaskTv;
        this.wishTv = wishTv;
    }

    /**
     * Returns the LinearLayout stored at construction, narrowing the View return type that
     * ViewBinding declares, so callers get the concrete class without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; under LayoutInflater's rules the root's own
     * layout_ attributes, which need a parent to turn into layout params, are then not applied.
     */
    @NonNull
    public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets LayoutInflater build layout params from parent while
        // leaving attachment to the next step, so bind always gets the layout root rather than the
        // parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.activity_editor, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so in the attach case a missing-id exception is thrown
        // with the view already added to parent.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a LinearLayout holding all 49 ids, whether this class
     * inflated it or not.
     */
    @NonNull
    public static ActivityEditorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup stores its id before searching, which is what lets a break report the right
        // name. Example: if R.id.itemSex were absent, the 22 lookups from addPortraitIv to
        // itemSelfGoodTag succeed, id holds R.id.itemSex at the break, and the message names it.
        // Lookups run in alphabetical field order and later ones never run, so when several views
        // are missing only the first in that order is reported.
        missingId: {
            // findChildViewById is generic, so each result is cast to the local's declared type on
            // assignment; a view with the right id but an incompatible class throws
            // ClassCastException here instead of giving null.
            id = R.id.addPortraitIv;
            ImageView addPortraitIv = ViewBindings.findChildViewById(rootView, id);
            if (addPortraitIv == null) {
                break missingId;
            }

            id = R.id.audioSignLayout;
            RelativeLayout audioSignLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioSignLayout == null) {
                break missingId;
            }

            id = R.id.audioSignPlayIv;
            CheckBox audioSignPlayIv = ViewBindings.findChildViewById(rootView, id);
            if (audioSignPlayIv == null) {
                break missingId;
            }

            id = R.id.audioSignTaskTv;
            TextView audioSignTaskTv = ViewBindings.findChildViewById(rootView, id);
            if (audioSignTaskTv == null) {
                break missingId;
            }

            id = R.id.audioTimeTv;
            TextView audioTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (audioTimeTv == null) {
                break missingId;
            }

            id = R.id.checkingAudioSignTv;
            TextView checkingAudioSignTv = ViewBindings.findChildViewById(rootView, id);
            if (checkingAudioSignTv == null) {
                break missingId;
            }

            id = R.id.checkingVideoTv;
            TextView checkingVideoTv = ViewBindings.findChildViewById(rootView, id);
            if (checkingVideoTv == null) {
                break missingId;
            }

            id = R.id.checkingWishTv;
            TextView checkingWishTv = ViewBindings.findChildViewById(rootView, id);
            if (checkingWishTv == null) {
                break missingId;
            }

            id = R.id.container;
            NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.dotPortraitIv;
            ImageView dotPortraitIv = ViewBindings.findChildViewById(rootView, id);
            if (dotPortraitIv == null) {
                break missingId;
            }

            id = R.id.dotRealPortraitIv;
            ImageView dotRealPortraitIv = ViewBindings.findChildViewById(rootView, id);
            if (dotRealPortraitIv == null) {
                break missingId;
            }

            id = R.id.infoTaskTv;
            TextView infoTaskTv = ViewBindings.findChildViewById(rootView, id);
            if (infoTaskTv == null) {
                break missingId;
            }

            id = R.id.itemAddress;
            ItemView itemAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemAddress == null) {
                break missingId;
            }

            id = R.id.itemBirthday;
            ItemView itemBirthday = ViewBindings.findChildViewById(rootView, id);
            if (itemBirthday == null) {
                break missingId;
            }

            id = R.id.itemConstellation;
            ItemView itemConstellation = ViewBindings.findChildViewById(rootView, id);
            if (itemConstellation == null) {
                break missingId;
            }

            id = R.id.itemExpectTag;
            ItemView itemExpectTag = ViewBindings.findChildViewById(rootView, id);
            if (itemExpectTag == null) {
                break missingId;
            }

            id = R.id.itemHeight;
            ItemView itemHeight = ViewBindings.findChildViewById(rootView, id);
            if (itemHeight == null) {
                break missingId;
            }

            id = R.id.itemHometown;
            ItemView itemHometown = ViewBindings.findChildViewById(rootView, id);
            if (itemHometown == null) {
                break missingId;
            }

            id = R.id.itemIncome;
            ItemView itemIncome = ViewBindings.findChildViewById(rootView, id);
            if (itemIncome == null) {
                break missingId;
            }

            id = R.id.itemNickname;
            ItemView itemNickname = ViewBindings.findChildViewById(rootView, id);
            if (itemNickname == null) {
                break missingId;
            }

            id = R.id.itemProfession;
            ItemView itemProfession = ViewBindings.findChildViewById(rootView, id);
            if (itemProfession == null) {
                break missingId;
            }

            id = R.id.itemSelfGoodTag;
            ItemView itemSelfGoodTag = ViewBindings.findChildViewById(rootView, id);
            if (itemSelfGoodTag == null) {
                break missingId;
            }

            id = R.id.itemSex;
            ItemView itemSex = ViewBindings.findChildViewById(rootView, id);
            if (itemSex == null) {
                break missingId;
            }

            id = R.id.itemTarget;
            ItemView itemTarget = ViewBindings.findChildViewById(rootView, id);
            if (itemTarget == null) {
                break missingId;
            }

            id = R.id.itemWeight;
            ItemView itemWeight = ViewBindings.findChildViewById(rootView, id);
            if (itemWeight == null) {
                break missingId;
            }

            id = R.id.leftIv;
            ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
            if (leftIv == null) {
                break missingId;
            }

            id = R.id.loadingLottie;
            LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
            if (loadingLottie == null) {
                break missingId;
            }

            id = R.id.noNetworkLayout;
            LinearLayout noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
            if (noNetworkLayout == null) {
                break missingId;
            }

            id = R.id.photoTaskTv;
            TextView photoTaskTv = ViewBindings.findChildViewById(rootView, id);
            if (photoTaskTv == null) {
                break missingId;
            }

            id = R.id.portraitIv;
            PortraitView portraitIv = ViewBindings.findChildViewById(rootView, id);
            if (portraitIv == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.realPortraitTaskTv;
            TextView realPortraitTaskTv = ViewBindings.findChildViewById(rootView, id);
            if (realPortraitTaskTv == null) {
                break missingId;
            }

            id = R.id.realPortraitTv;
            CheckedTextView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
            if (realPortraitTv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.reloadTv;
            TextView reloadTv = ViewBindings.findChildViewById(rootView, id);
            if (reloadTv == null) {
                break missingId;
            }

            id = R.id.subtitleTv;
            TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.videoCoverIv;
            ImageView videoCoverIv = ViewBindings.findChildViewById(rootView, id);
            if (videoCoverIv == null) {
                break missingId;
            }

            id = R.id.videoCoverLayout;
            RelativeLayout videoCoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoCoverLayout == null) {
                break missingId;
            }

            id = R.id.videoPlayIv;
            ImageView videoPlayIv = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayIv == null) {
                break missingId;
            }

            id = R.id.videoTaskTv;
            TextView videoTaskTv = ViewBindings.findChildViewById(rootView, id);
            if (videoTaskTv == null) {
                break missingId;
            }

            id = R.id.warningAudioIv;
            ImageView warningAudioIv = ViewBindings.findChildViewById(rootView, id);
            if (warningAudioIv == null) {
                break missingId;
            }

            id = R.id.warningPortraitIv;
            ImageView warningPortraitIv = ViewBindings.findChildViewById(rootView, id);
            if (warningPortraitIv == null) {
                break missingId;
            }

            id = R.id.warningRealPortraitIv;
            ImageView warningRealPortraitIv = ViewBindings.findChildViewById(rootView, id);
            if (warningRealPortraitIv == null) {
                break missingId;
            }

            id = R.id.warningVideoIv;
            ImageView warningVideoIv = ViewBindings.findChildViewById(rootView, id);
            if (warningVideoIv == null) {
                break missingId;
            }

            id = R.id.warningWishIv;
            ImageView warningWishIv = ViewBindings.findChildViewById(rootView, id);
            if (warningWishIv == null) {
                break missingId;
            }

            id = R.id.wishLayout;
            RelativeLayout wishLayout = ViewBindings.findChildViewById(rootView, id);
            if (wishLayout == null) {
                break missingId;
            }

            id = R.id.wishTaskTv;
            TextView wishTaskTv = ViewBindings.findChildViewById(rootView, id);
            if (wishTaskTv == null) {
                break missingId;
            }

            id = R.id.wishTv;
            TextView wishTv = ViewBindings.findChildViewById(rootView, id);
            if (wishTv == null) {
                break missingId;
            }

            // Reached only when all 49 lookups returned non-null. The cast to LinearLayout throws
            // ClassCastException if the layout root is another class, even with every child found.
            // Arguments must match the constructor's parameter order exactly: many share the
            // TextView or ImageView type, so swapping two still compiles but binds the wrong
            // views.
            return new ActivityEditorBinding((LinearLayout) rootView, addPortraitIv, audioSignLayout,
                    audioSignPlayIv, audioSignTaskTv, audioTimeTv, checkingAudioSignTv,
                    checkingVideoTv, checkingWishTv, container, dotPortraitIv, dotRealPortraitIv,
                    infoTaskTv, itemAddress, itemBirthday, itemConstellation, itemExpectTag,
                    itemHeight, itemHometown, itemIncome, itemNickname, itemProfession,
                    itemSelfGoodTag, itemSex, itemTarget, itemWeight, leftIv, loadingLottie,
                    noNetworkLayout, photoTaskTv, portraitIv, progressBar, realPortraitTaskTv,
                    realPortraitTv, recyclerView, reloadTv, subtitleTv, titleTv, videoCoverIv,
                    videoCoverLayout, videoPlayIv, videoTaskTv, warningAudioIv, warningPortraitIv,
                    warningRealPortraitIv, warningVideoIv, warningWishIv, wishLayout, wishTaskTv,
                    wishTv);
        }
        // getResourceName turns the integer id into its package:type/entry name, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers of inflate and bind need no throws clause;
        // no partly bound instance is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
