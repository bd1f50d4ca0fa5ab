/*
 * Gives typed access to the views of the popup_bottom_list_view layout: a LinearLayout root with
 * two plain View elements, a RecyclerView and a TextView. inflate inflates the layout and passes
 * the root to bind. bind resolves the four children in order and either returns a complete binding
 * or throws, naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PopupBottomListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    @NonNull
    public final RecyclerView rvTopUp;

    @NonNull
    public final TextView tvCancel;

    public PopupBottomListBinding(@NonNull LinearLayout rootView, @NonNull View line, @NonNull View line2,
                                  @NonNull RecyclerView rvTopUp, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.line = line;
        this.line2 = line2;
        this.rvTopUp = rvTopUp;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupBottomListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupBottomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name differs from the class name, so changes to this binding go with
        // popup_bottom_list_view.
        View root = inflater.inflate(R.layout.popup_bottom_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupBottomListBinding bind(@NonNull View rootView) {
        // line and line2 are stored as plain View without a cast, so any view class under those
        // IDs is accepted, unlike the casted lookups that follow.
        int id = R.id.line;
        View line = ViewBindings.findChildViewById(rootView, id);
        if (line != null) {
            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 != null) {
                // Lookups run in field order; for example, if line and line2 are found but
                // rv_top_up is not, id is left at R.id.rv_top_up and tv_cancel is never searched.
                id = R.id.rv_top_up;
                RecyclerView rvTopUp = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (rvTopUp != null) {
                    id = R.id.tv_cancel;
                    TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvCancel != null) {
                        // Reached only when all four lookups succeed; the root must be a
                        // LinearLayout for this cast to pass.
                        return new PopupBottomListBinding((LinearLayout) rootView, line, line2, rvTopUp,
                                tvCancel);
                    }
                }
            }
        }
        // id holds the failing lookup's ID, which getResourceName turns into the readable name in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
