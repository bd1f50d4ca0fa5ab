/*
 * Collects the views of the top-rank fragment layout into one object: inflate builds the layout
 * and calls bind, and bind resolves fourteen required views by id under the root before calling
 * the constructor. The first id that resolves to nothing stops bind and raises a
 * NullPointerException carrying that id's resource name, so every field of a returned binding is
 * set. It keeps a single trio of top portraits, ivTop1 to ivTop3, while HomeUserTopRank2Binding
 * splits them into left and right groups.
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

public final class HomeUserTopRankBinding implements ViewBinding {
    /**
     * This is the layout root; getRoot returns this same object, so callers can show or add the
     * layout through either one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTop1;

    @NonNull
    public final PortraitView ivMyHead;

    @NonNull
    public final PortraitView ivTop1;

    @NonNull
    public final PortraitView ivTop2;

    @NonNull
    public final PortraitView ivTop3;

    /**
     * rvList is found by searching beneath the root, so it binds wherever it sits in the layout's
     * tree as long as its id is present.
     */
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

    public HomeUserTopRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTop1, @NonNull PortraitView ivMyHead,
            @NonNull PortraitView ivTop1, @NonNull PortraitView ivTop2,
            @NonNull PortraitView ivTop3, @NonNull RecyclerView rvList,
            @NonNull SwitchButton switchBtn, @NonNull AppCompatTextView tvMyID,
            @NonNull AppCompatTextView tvMyName, @NonNull AppCompatTextView tvMyRankNum,
            @NonNull AppCompatTextView tvRankTip, @NonNull AppCompatTextView tvTop1,
            @NonNull AppCompatTextView tvTop2, @NonNull AppCompatTextView tvTop3) {
        this.rootView = rootView;
        this.clTop1 = clTop1;
        this.ivMyHead = ivMyHead;
        this.ivTop1 = ivTop1;
        this.ivTop2 = ivTop2;
        this.ivTop3 = ivTop3;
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
    public static HomeUserTopRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeUserTopRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so that inflate returns the fragment layout's own root.
        // When a parent is given, the inflater still applies the root's layout_ attributes using
        // that parent's layout params.
        View root = inflater.inflate(R.layout.fragment_home_user_top_rank, parent, false);
        // The layout is added by hand only when asked; attachToParent true with a null parent
        // fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeUserTopRankBinding bind(@NonNull View rootView) {
        // id holds the id of the view currently being looked up, and after a break it still
        // identifies the missing one.
        int id;
        missingId: {
            // Lookups follow the constructor's parameter order. Changing that order changes which
            // id is reported when several are missing, but not the result when all are present.
            id = R.id.clTop1;
            ConstraintLayout clTop1 = ViewBindings.findChildViewById(rootView, id);
            if (clTop1 == null) {
                break missingId;
            }

            id = R.id.ivMyHead;
            // The result is cast at this assignment, so a view found under this id but of another
            // class fails with ClassCastException rather than reaching the missing-view message.
            PortraitView ivMyHead = ViewBindings.findChildViewById(rootView, id);
            if (ivMyHead == null) {
                break missingId;
            }

            id = R.id.ivTop1;
            PortraitView ivTop1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTop1 == null) {
                break missingId;
            }

            id = R.id.ivTop2;
            PortraitView ivTop2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTop2 == null) {
                break missingId;
            }

            id = R.id.ivTop3;
            PortraitView ivTop3 = ViewBindings.findChildViewById(rootView, id);
            if (ivTop3 == null) {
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

            // All fourteen views were found; the cast of rootView means bind only works on a
            // layout whose root is a ConstraintLayout.
            return new HomeUserTopRankBinding((ConstraintLayout) rootView, clTop1, ivMyHead, ivTop1,
                    ivTop2, ivTop3, rvList, switchBtn, tvMyID, tvMyName, tvMyRankNum, tvRankTip,
                    tvTop1, tvTop2, tvTop3);
        }
        // getResourceName maps the numeric id back to its resource name so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
