/*
 * Gives typed access to the views of the activity_home layout, built either by inflating that
 * layout or by wrapping a root that is already inflated. Both inflate overloads create the view
 * tree and pass its root to bind. bind looks up the bottom navigation and the pager in that order,
 * and returns a binding only if both are found; otherwise it throws and names the first id it
 * could not find.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeren.tk.home.R;
import com.melmeren.tk.home.ui.home.widget.HomeBottomNavigation;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final HomeBottomNavigation bottomNav;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityHomeBinding(@NonNull FrameLayout rootView,
            @NonNull HomeBottomNavigation bottomNav, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach set to false lets the parent supply layout
        // params while attaching stays under the flag; a true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure reports which one is missing.
        int id;
        missingId: {
            id = R.id.bottom_nav;
            HomeBottomNavigation bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The layout root must be a FrameLayout; any other root type throws ClassCastException
            // here, after both lookups have succeeded.
            return new ActivityHomeBinding((FrameLayout) rootView, bottomNav, viewPager);
        }
        // Only a break reaches this line, with id still set to the failed lookup; if neither view
        // exists, bottom_nav is reported because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
