/*
 * Binds a layout that hosts a single SVGAImageView from com.opensource.svgaplayer inside a
 * ConstraintLayout root. inflate builds the tree, and bind checks that the player view is present
 * before wrapping the root and that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.melmeren.tk.common.R;

public final class SvgaLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView svgaView;

    public SvgaLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull com.opensource.svgaplayer.SVGAImageView svgaView) {
        this.rootView = rootView;
        this.svgaView = svgaView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SvgaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SvgaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attach false gives the root layout params that suit parent; addView
        // below attaches it only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.layout_svga, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SvgaLayoutBinding bind(@NonNull View rootView) {
        // If view_svga is absent the NPE names that resource; a root that is not a
        // ConstraintLayout instead fails the cast in the return.
        int id = R.id.view_svga;
        SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
        if (svgaView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new SvgaLayoutBinding((ConstraintLayout) rootView, svgaView);
    }
}
