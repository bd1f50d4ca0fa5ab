package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of dialog_home_top_rank. Both children are required, and construction happens only after
 * both lookups returned non-null.
 */
public final class DialogHomeTopRankBinding implements c_2 {
    @o0_2
    public final ConstraintLayout rootView;

    @o0_2
    public final MagicIndicator magicIndicator;

    @o0_2
    public final ViewPager2 viewPager;

    public DialogHomeTopRankBinding(@o0_2 ConstraintLayout rootView,
                                    @o0_2 MagicIndicator magicIndicator, @o0_2 ViewPager2 viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @o0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @o0_2
    public static DialogHomeTopRankBinding inflate(@o0_2 LayoutInflater inflater) {
        // With a null parent no layout params are generated for the root, so its layout_width and
        // layout_height are not applied.
        return inflate(inflater, null, false);
    }

    @o0_2
    public static DialogHomeTopRankBinding inflate(@o0_2 LayoutInflater inflater,
                                                   @q0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_home_top_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static DialogHomeTopRankBinding bind(@o0_2 View rootView) {
        // The lookup order decides which ID is reported. If magicIndicator is absent, viewPager is
        // never looked up.
        int id = R.id.magicIndicator;
        MagicIndicator magicIndicator = (MagicIndicator) d_2.a(rootView, id);
        if (magicIndicator != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) d_2.a(rootView, id);
            if (viewPager != null) {
                // Throws ClassCastException when the layout root is not a ConstraintLayout.
                return new DialogHomeTopRankBinding((ConstraintLayout) rootView, magicIndicator,
                        viewPager);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
