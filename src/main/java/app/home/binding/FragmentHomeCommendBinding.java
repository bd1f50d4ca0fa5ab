/*
 * Gives typed access to the fragment_home_commend layout: a CoordinatorLayout root with an app
 * bar, a collapsing toolbar, a search box, a tab indicator, a list and a pager. The inflate
 * overloads create the tree and pass its root to bind. bind looks up each child id in the order
 * its fields are declared and stops at the first one missing with a NullPointerException that
 * names it. It fills the coordinatorLayout field from the root itself, not from a lookup, so that
 * field and rootView always refer to the same view.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmeren.tk.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeCommendBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Every field from here on except coordinatorLayout is a child view found by id in bind; all
     * are non-null once bind returns.
     */
    @NonNull
    public final TextView amountTv;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView bagIv;

    @NonNull
    public final RelativeLayout bagLayout;

    @NonNull
    public final ConstraintLayout clHeadLayout;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final RelativeLayout editLayout;

    @NonNull
    public final TextView editSubtitleTv;

    @NonNull
    public final TextView editTitleTv;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final ImageView filterIv;

    /**
     * An indicator from the third-party MagicIndicator library, so the layout must declare that
     * exact class under R.id.magicIndicator.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The same object as rootView, set by casting the root rather than by searching its children
     * for an id.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView shadowIv;

    /**
     * Bound from R.id.signDot, so the field name ends in Iv while the id does not.
     */
    @NonNull
    public final ImageView signDotIv;

    @NonNull
    public final ImageView signIv;

    /**
     * Bound from R.id.tab_layout; it is a RelativeLayout, not a tab widget, and the indicator is
     * held in its own field.
     */
    @NonNull
    public final RelativeLayout tabLayout;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final AppCompatTextView tvRankTop;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments must follow the field order, with the root passed twice, once as rootView and once
     * as coordinatorLayout.
     */
    public FragmentHomeCommendBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView amountTv, @NonNull AppBarLayout appBar,
            @NonNull ImageView bagIv, @NonNull RelativeLayout bagLayout,
            @NonNull ConstraintLayout clHeadLayout, @NonNull ImageView closeIv,
            @NonNull RelativeLayout editLayout, @NonNull TextView editSubtitleTv,
            @NonNull TextView editTitleTv, @NonNull AppCompatEditText etSearch,
            @NonNull ImageView filterIv, @NonNull MagicIndicator magicIndicator,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView shadowIv,
            @NonNull ImageView signDotIv, @NonNull ImageView signIv,
            @NonNull RelativeLayout tabLayout, @NonNull CollapsingToolbarLayout toolbarLayout,
            @NonNull AppCompatTextView tvRankTop, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.amountTv = amountTv;
        this.appBar = appBar;
        this.bagIv = bagIv;
        this.bagLayout = bagLayout;
        this.clHeadLayout = clHeadLayout;
        this.closeIv = closeIv;
        this.editLayout = editLayout;
        this.editSubtitleTv = editSubtitleTv;
        this.editTitleTv = editTitleTv;
        this.etSearch = etSearch;
        this.filterIv = filterIv;
        this.magicIndicator = magicIndicator;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.shadowIv = shadowIv;
        this.signDotIv = signDotIv;
        this.signIv = signIv;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.tvRankTop = tvRankTop;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeCommendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeCommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is left to the flag below, and a true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_home_commend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeCommendBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure reports which one is missing.
        int id;
        // Lookups stop at the first miss: with closeIv and viewPager both absent, closeIv is
        // reported because it comes first in the sequence.
        missingId: {
            id = R.id.amountTv;
            TextView amountTv = ViewBindings.findChildViewById(rootView, id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bagIv;
            ImageView bagIv = ViewBindings.findChildViewById(rootView, id);
            if (bagIv == null) {
                break missingId;
            }

            id = R.id.bagLayout;
            RelativeLayout bagLayout = ViewBindings.findChildViewById(rootView, id);
            if (bagLayout == null) {
                break missingId;
            }

            id = R.id.clHeadLayout;
            ConstraintLayout clHeadLayout = ViewBindings.findChildViewById(rootView, id);
            if (clHeadLayout == null) {
                break missingId;
            }

            id = R.id.closeIv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.editLayout;
            RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.editSubtitleTv;
            TextView editSubtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (editSubtitleTv == null) {
                break missingId;
            }

            id = R.id.editTitleTv;
            TextView editTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (editTitleTv == null) {
                break missingId;
            }

            id = R.id.etSearch;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.filterIv;
            ImageView filterIv = ViewBindings.findChildViewById(rootView, id);
            if (filterIv == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast here without a lookup; a root that is not a CoordinatorLayout
            // throws ClassCastException at this point, after the fourteen lookups before it have
            // all succeeded.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.shadowIv;
            ImageView shadowIv = ViewBindings.findChildViewById(rootView, id);
            if (shadowIv == null) {
                break missingId;
            }

            // The id here is signDot, while the field and local are named signDotIv.
            id = R.id.signDot;
            ImageView signDotIv = ViewBindings.findChildViewById(rootView, id);
            if (signDotIv == null) {
                break missingId;
            }

            id = R.id.signIv;
            ImageView signIv = ViewBindings.findChildViewById(rootView, id);
            if (signIv == null) {
                break missingId;
            }

            // The id uses an underscore, tab_layout, unlike most ids in this layout.
            id = R.id.tab_layout;
            RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tvRankTop;
            AppCompatTextView tvRankTop = ViewBindings.findChildViewById(rootView, id);
            if (tvRankTop == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast root is passed again as rootView, beside the coordinatorLayout alias that
            // was cast earlier.
            return new FragmentHomeCommendBinding((CoordinatorLayout) rootView, amountTv, appBar,
                    bagIv, bagLayout, clHeadLayout, closeIv, editLayout, editSubtitleTv,
                    editTitleTv, etSearch, filterIv, magicIndicator, progressBar, recyclerView,
                    coordinatorLayout, shadowIv, signDotIv, signIv, tabLayout, toolbarLayout,
                    tvRankTop, viewPager);
        }
        // id still holds the lookup that failed, so getResourceName gives the name of the view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
