/*
 * Holds typed references to every view of the second top-rank fragment layout. They come either
 * from inflate, which loads the layout and passes its root on, or from bind, which accepts an
 * already inflated root. bind checks seventeen views one after another, from clTop1 down to
 * tvTop3, and throws a NullPointerException naming the first id it cannot find, so a constructed
 * binding has no null fields. Compared with HomeUserTopRankBinding, it holds two groups of three
 * portrait views, left and right, instead of one group.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.home.R;

public final class HomeUserTopRank2Binding implements ViewBinding {
    /**
     * This is the root of the inflated layout and also what getRoot returns; every other field is
     * found beneath it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * clTop1 is a ConstraintLayout nested inside the root and found by its own id; it is not the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout clTop1;

    /**
     * These three left-side portraits are matched by the three right-side portrait fields below,
     * where HomeUserTopRankBinding has only one set, ivTop1 to ivTop3.
     */
    @NonNull
    public final PortraitView ivLeftHeadTop1;

    @NonNull
    public final PortraitView ivLeftHeadTop2;

    @NonNull
    public final PortraitView ivLeftHeadTop3;

    @NonNull
    public final PortraitView ivMyHead;

    @NonNull
    public final PortraitView ivRightHeadTop1;

    @NonNull
    public final PortraitView ivRightHeadTop2;

    @NonNull
    public final PortraitView ivRightHeadTop3;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SwitchButton switchBtn;

    @NonNull
    public final AppCompatTextView tvMyID;

    @NonNull
    public final AppCompatTextView tvMyName;

    @NonNull
    public final AppCompatTextView tvMyRankNum;

    @NonNull
    public final AppCompatTextView tvRankTip;

    @NonNull
    public final AppCompatTextView tvTop1;

    @NonNull
    public final AppCompatTextView tvTop2;

    @NonNull
    public final AppCompatTextView tvTop3;

    /**
     * The constructor stores the views as given and checks nothing, so code that calls it directly
     * instead of bind must supply non-null views itself.
     */
    public HomeUserTopRank2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTop1, @NonNull PortraitView ivLeftHeadTop1,
            @NonNull PortraitView ivLeftHeadTop2, @NonNull PortraitView ivLeftHeadTop3,
            @NonNull PortraitView ivMyHead, @NonNull PortraitView ivRightHeadTop1,
            @NonNull PortraitView ivRightHeadTop2, @NonNull PortraitView ivRightHeadTop3,
            @NonNull RecyclerView rvList, @NonNull SwitchButton switchBtn,
            @NonNull AppCompatTextView tvMyID, @NonNull AppCompatTextView tvMyName,
            @NonNull AppCompatTextView tvMyRankNum, @NonNull AppCompatTextView tvRankTip,
            @NonNull AppCompatTextView tvTop1, @NonNull AppCompatTextView tvTop2,
            @NonNull AppCompatTextView tvTop3) {
        this.rootView = rootView;
        this.clTop1 = clTop1;
        this.ivLeftHeadTop1 = ivLeftHeadTop1;
        this.ivLeftHeadTop2 = ivLeftHeadTop2;
        this.ivLeftHeadTop3 = ivLeftHeadTop3;
        this.ivMyHead = ivMyHead;
        this.ivRightHeadTop1 = ivRightHeadTop1;
        this.ivRightHeadTop2 = ivRightHeadTop2;
        this.ivRightHeadTop3 = ivRightHeadTop3;
        this.rvList = rvList;
        this.switchBtn = switchBtn;
        this.tvMyID = tvMyID;
        this.tvMyName = tvMyName;
        this.tvMyRankNum = tvMyRankNum;
        this.tvRankTip = tvRankTip;
        this.tvTop1 = tvTop1;
        this.tvTop2 = tvTop2;
        this.tvTop3 = tvTop3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeUserTopRank2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeUserTopRank2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attachToParent is true, because inflate would
        // otherwise return the parent, not the layout root that bind expects. The manual addView
        // below gives the same tree.
        View root = inflater.inflate(R.layout.fragment_home_user_top_rank2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeUserTopRank2Binding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the code after it can read which id failed.
        int id;
        // Each step sets id and then looks up that view; a null result breaks out of the block and
        // skips every later lookup. So if both ivLeftHeadTop2 and tvTop3 are missing, only
        // ivLeftHeadTop2 is reported.
        missingId: {
            id = R.id.clTop1;
            // The lookup's result is cast at this assignment, so a view under this id with a
            // different class fails with ClassCastException instead of the missing-view exception.
            ConstraintLayout clTop1 = ViewBindings.findChildViewById(rootView, id);
            if (clTop1 == null) {
                break missingId;
            }

            id = R.id.ivLeftHeadTop1;
            PortraitView ivLeftHeadTop1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftHeadTop1 == null) {
                break missingId;
            }

            id = R.id.ivLeftHeadTop2;
            PortraitView ivLeftHeadTop2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftHeadTop2 == null) {
                break missingId;
            }

            id = R.id.ivLeftHeadTop3;
            PortraitView ivLeftHeadTop3 = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftHeadTop3 == null) {
                break missingId;
            }

            id = R.id.ivMyHead;
            PortraitView ivMyHead = ViewBindings.findChildViewById(rootView, id);
            if (ivMyHead == null) {
                break missingId;
            }

            id = R.id.ivRightHeadTop1;
            PortraitView ivRightHeadTop1 = ViewBindings.findChildViewById(rootView, id);
            if (ivRightHeadTop1 == null) {
                break missingId;
            }

            id = R.id.ivRightHeadTop2;
            PortraitView ivRightHeadTop2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRightHeadTop2 == null) {
                break missingId;
            }

            id = R.id.ivRightHeadTop3;
            PortraitView ivRightHeadTop3 = ViewBindings.findChildViewById(rootView, id);
            if (ivRightHeadTop3 == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.switchBtn;
            SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchBtn == null) {
                break missingId;
            }

            id = R.id.tvMyID;
            AppCompatTextView tvMyID = ViewBindings.findChildViewById(rootView, id);
            if (tvMyID == null) {
                break missingId;
            }

            id = R.id.tvMyName;
            AppCompatTextView tvMyName = ViewBindings.findChildViewById(rootView, id);
            if (tvMyName == null) {
                break missingId;
            }

            id = R.id.tvMyRankNum;
            AppCompatTextView tvMyRankNum = ViewBindings.findChildViewById(rootView, id);
            if (tvMyRankNum == null) {
                break missingId;
            }

            id = R.id.tvRankTip;
            AppCompatTextView tvRankTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRankTip == null) {
                break missingId;
            }

            id = R.id.tvTop1;
            AppCompatTextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTop1 == null) {
                break missingId;
            }

            id = R.id.tvTop2;
            AppCompatTextView tvTop2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTop2 == null) {
                break missingId;
            }

            id = R.id.tvTop3;
            AppCompatTextView tvTop3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTop3 == null) {
                break missingId;
            }

            // Reaching this return means all seventeen lookups succeeded; the root cast requires
            // the layout root to be a ConstraintLayout.
            return new HomeUserTopRank2Binding((ConstraintLayout) rootView, clTop1, ivLeftHeadTop1,
                    ivLeftHeadTop2, ivLeftHeadTop3, ivMyHead, ivRightHeadTop1, ivRightHeadTop2,
                    ivRightHeadTop3, rvList, switchBtn, tvMyID, tvMyName, tvMyRankNum, tvRankTip,
                    tvTop1, tvTop2, tvTop3);
        }
        // This is reached only through a break. getResourceName converts the numeric id into a
        // readable name, and the exception is a NullPointerException even though nothing was
        // dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
