/*
 * Binds one list item layout whose ConstraintLayout root holds fifteen required children. Every
 * child except ivPortrait has a twin of the same type whose name ends in Blurry, so the item
 * carries two parallel sets of content views. inflate parses the layout and passes the root to
 * bind. bind resolves the children in field order, each plain view directly before its Blurry
 * twin, then either builds the binding or throws for the first absent id.
 */
package app.mine.binding;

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

import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.mine.R;

/**
 * item 谁看过我列表项
 */
public final class ItemWhoSeeMeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The only child without a Blurry-suffixed twin.
     */
    @NonNull
    public final PortraitView ivPortrait;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final ImageView ivVipBlurry;

    /**
     * A nested ConstraintLayout inside the root, paired with llContentBlurry below.
     */
    @NonNull
    public final ConstraintLayout llContent;

    @NonNull
    public final ConstraintLayout llContentBlurry;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvContentBlurry;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvGenderBlurry;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvNickNameBlurry;

    @NonNull
    public final TextView tvReadCount;

    @NonNull
    public final TextView tvReadCountBlurry;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeBlurry;

    /**
     * Takes the root plus fifteen children in the same order bind passes them. Seven TextView
     * parameters sit next to each other, with each plain view followed by its Blurry twin, so an
     * argument swapped within that run would still compile.
     */
    public ItemWhoSeeMeListBinding(@NonNull ConstraintLayout rootView,
            @NonNull PortraitView ivPortrait, @NonNull ImageView ivVip,
            @NonNull ImageView ivVipBlurry, @NonNull ConstraintLayout llContent,
            @NonNull ConstraintLayout llContentBlurry, @NonNull TextView tvContent,
            @NonNull TextView tvContentBlurry, @NonNull TextView tvGender,
            @NonNull TextView tvGenderBlurry, @NonNull TextView tvNickName,
            @NonNull TextView tvNickNameBlurry, @NonNull TextView tvReadCount,
            @NonNull TextView tvReadCountBlurry, @NonNull TextView tvTime,
            @NonNull TextView tvTimeBlurry) {
        this.rootView = rootView;
        this.ivPortrait = ivPortrait;
        this.ivVip = ivVip;
        this.ivVipBlurry = ivVipBlurry;
        this.llContent = llContent;
        this.llContentBlurry = llContentBlurry;
        this.tvContent = tvContent;
        this.tvContentBlurry = tvContentBlurry;
        this.tvGender = tvGender;
        this.tvGenderBlurry = tvGenderBlurry;
        this.tvNickName = tvNickName;
        this.tvNickNameBlurry = tvNickNameBlurry;
        this.tvReadCount = tvReadCount;
        this.tvReadCountBlurry = tvReadCountBlurry;
        this.tvTime = tvTime;
        this.tvTimeBlurry = tvTimeBlurry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWhoSeeMeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWhoSeeMeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build the root's layout params. Attaching happens only through
        // addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_who_see_me_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWhoSeeMeListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the fifteen lookups, so the break leaves it on the first
        // missing view. For example, if only tvGenderBlurry is absent, eight lookups succeed, the
        // ninth breaks, and the message names tvGenderBlurry. Because each Blurry lookup directly
        // follows its plain twin, a layout missing only one of a pair reports that exact view.
        missingId: {
            id = R.id.ivPortrait;
            PortraitView ivPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivPortrait == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.ivVipBlurry;
            ImageView ivVipBlurry = ViewBindings.findChildViewById(rootView, id);
            if (ivVipBlurry == null) {
                break missingId;
            }

            id = R.id.llContent;
            // Cast to ConstraintLayout by assignment; a view with this id but of another class
            // throws ClassCastException instead of the missing-view error.
            ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llContentBlurry;
            ConstraintLayout llContentBlurry = ViewBindings.findChildViewById(rootView, id);
            if (llContentBlurry == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvContentBlurry;
            TextView tvContentBlurry = ViewBindings.findChildViewById(rootView, id);
            if (tvContentBlurry == null) {
                break missingId;
            }

            id = R.id.tvGender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tvGenderBlurry;
            TextView tvGenderBlurry = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderBlurry == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tvNickNameBlurry;
            TextView tvNickNameBlurry = ViewBindings.findChildViewById(rootView, id);
            if (tvNickNameBlurry == null) {
                break missingId;
            }

            id = R.id.tvReadCount;
            TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReadCount == null) {
                break missingId;
            }

            id = R.id.tvReadCountBlurry;
            TextView tvReadCountBlurry = ViewBindings.findChildViewById(rootView, id);
            if (tvReadCountBlurry == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTimeBlurry;
            TextView tvTimeBlurry = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeBlurry == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null. The cast requires the
            // layout root to be a ConstraintLayout.
            return new ItemWhoSeeMeListBinding((ConstraintLayout) rootView, ivPortrait, ivVip,
                    ivVipBlurry, llContent, llContentBlurry, tvContent, tvContentBlurry, tvGender,
                    tvGenderBlurry, tvNickName, tvNickNameBlurry, tvReadCount, tvReadCountBlurry,
                    tvTime, tvTimeBlurry);
        }
        // The resource name of the failing id goes into the NullPointerException message so the
        // missing view can be traced to the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
