/*
 * Wraps the view tree of R.layout.item_black in a holder with a RelativeLayout root, two text
 * views and a CircleImageView. Both inflate overloads pass the inflated tree to bind, which looks
 * up the three children by id and builds the holder only if all are found; otherwise, it throws a
 * NullPointerException naming the missing id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;
import com.melmeren.tk.mine.R;

public final class ItemBlackBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView dateTv;

    /**
     * Must be a CircleImageView or a subclass for the lookup result to be assigned here.
     */
    @NonNull
    public final CircleImageView imageIv;

    @NonNull
    public final TextView nameTv;

    public ItemBlackBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTv,
            @NonNull CircleImageView imageIv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.dateTv = dateTv;
        this.imageIv = imageIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_black, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlackBinding bind(@NonNull View rootView) {
        // A missing child breaks out so that its id can be reported.
        int id;
        // id is set before each lookup, so a break leaves it on the missing view. dateTv is
        // checked first, so if it is absent, imageIv and nameTv are never searched.
        missingId: {
            id = R.id.dateTv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.imageIv;
            CircleImageView imageIv = ViewBindings.findChildViewById(rootView, id);
            if (imageIv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ItemBlackBinding((RelativeLayout) rootView, dateTv, imageIv, nameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
