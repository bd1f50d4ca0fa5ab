/*
 * Binds the fragment_beauty layout, a LinearLayout root with a single RecyclerView child found by
 * rv_beauty. inflate creates the tree and passes it to bind, which fails with a
 * NullPointerException naming rv_beauty if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentBeautyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView beautyRv;

    public FragmentBeautyBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView beautyRv
    ) {
        this.rootLayout = rootLayout;
        this.beautyRv = beautyRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBeautyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching so the layout root, not the parent, reaches bind;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBeautyBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the break path can only ever report rv_beauty.
        missingId:
        {
            id = R.id.rv_beauty;
            RecyclerView beautyRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (beautyRv == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new FragmentBeautyBinding((LinearLayout) rootView, beautyRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
