package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Views of fragment_filter: a FrameLayout root that holds a required rvFilter.
 */
public final class FragmentFilterBinding implements c_2 {
    @o0_2
    public final FrameLayout rootView;

    @o0_2
    public final RecyclerView rvFilter;

    public FragmentFilterBinding(@o0_2 FrameLayout rootView,
                                 @o0_2 RecyclerView rvFilter) {
        this.rootView = rootView;
        this.rvFilter = rvFilter;
    }

    @Override
    @o0_2
    public FrameLayout getRoot() {
        return rootView;
    }

    @o0_2
    public static FragmentFilterBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static FragmentFilterBinding inflate(@o0_2 LayoutInflater inflater,
                                                @q0_2 ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the returned view is the new root. Attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static FragmentFilterBinding bind(@o0_2 View rootView) {
        int id = R.id.rv_filter;
        RecyclerView rvFilter = (RecyclerView) d_2.a(rootView, id);
        // A null lookup result ends binding with a NullPointerException naming the missing
        // resource instead of a partial binding.
        if (rvFilter == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentFilterBinding((FrameLayout) rootView, rvFilter);
    }
}
