package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Holds the views of fragment_beauty: a LinearLayout root holding one RecyclerView.
 */
public final class FragmentBeautyBinding implements c_2 {
    @o0_2
    public final LinearLayout rootLayout;

    @o0_2
    public final RecyclerView beautyRv;

    public FragmentBeautyBinding(
            @o0_2 LinearLayout rootLayout,
            @o0_2 RecyclerView beautyRv
    ) {
        this.rootLayout = rootLayout;
        this.beautyRv = beautyRv;
    }

    @Override
    @o0_2
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @o0_2
    public static FragmentBeautyBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static FragmentBeautyBinding inflate(
            @o0_2 LayoutInflater inflater,
            @q0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches the view. With attachToParent true, parent must be non-null, or
        // addView throws.
        View root = inflater.inflate(R.layout.fragment_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static FragmentBeautyBinding bind(@o0_2 View rootView) {
        int id;
        // With only one lookup, any failure reports rv_beauty.
        missingId:
        {
            id = R.id.rv_beauty;
            RecyclerView beautyRv = (RecyclerView) d_2.a(rootView, id);
            if (beautyRv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentBeautyBinding((LinearLayout) rootView, beautyRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
