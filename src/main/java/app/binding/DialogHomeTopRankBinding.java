/*
 * Gives typed access to the views of the dialog_home_top_rank layout: a ConstraintLayout root that
 * holds a MagicIndicator and a ViewPager2. Each inflate overload inflates the layout and passes
 * the root to bind. bind finds each child by ID and throws if one is absent, so a caller only ever
 * receives a binding with every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogHomeTopRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    public DialogHomeTopRankBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHomeTopRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomeTopRankBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so the parent only supplies
        // layout params; the inflater then returns the new root rather than the parent, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_home_top_rank, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; the one-argument overload passes null
            // together with false, so it never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomeTopRankBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the ID of the
        // view that was not found, which the error message then uses.
        int id = R.id.magicIndicator;
        MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
        if (magicIndicator != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                // The cast assumes the layout's top element is a ConstraintLayout; any other root
                // type fails here with a ClassCastException.
                return new DialogHomeTopRankBinding((ConstraintLayout) rootView, magicIndicator,
                        viewPager);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // package:type/name form, so the message names the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
