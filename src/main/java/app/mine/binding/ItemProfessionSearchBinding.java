/*
 * Binds one item_profession_search layout: a RelativeLayout root holding a single TextView found
 * by R.id.professionTv. Inflate passes the unattached root to bind, which builds the binding only
 * when that TextView exists.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmeren.tk.mine.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemProfessionSearchBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView professionTv;

    public ItemProfessionSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView professionTv) {
        this.rootView = rootView;
        this.professionTv = professionTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfessionSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfessionSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false and a non-null parent, the root gets layout params from parent
        // but is not added, so attaching is left to whoever receives the binding.
        View root = inflater.inflate(R.layout.item_profession_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfessionSearchBinding bind(@NonNull View rootView) {
        // With only one view, a single null check throws at once and names the id through
        // getResourceName, so no labeled block is needed.
        int id = R.id.professionTv;
        TextView professionTv = ViewBindings.findChildViewById(rootView, id);
        if (professionTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the layout root is not a RelativeLayout.
        return new ItemProfessionSearchBinding((RelativeLayout) rootView, professionTv);
    }
}
