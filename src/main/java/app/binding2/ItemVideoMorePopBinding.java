/*
 * Binds the item_video_more_pop layout: a LinearLayout root holding two plain Views, lin2 and
 * line1, and three TextViews. Both inflate overloads end in bind, which looks up the five views by
 * id in field order and stops at the first one missing with a NullPointerException that names it.
 * The fields are final and set once by the constructor, and the binding keeps no other state.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.im.R;

/**
 * A view binding class for the layout R.layout.item_video_more_pop.
 */
public final class ItemVideoMorePopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * lin2 and line1 are looked up only as View, so any view class under those ids passes without
     * a cast failure.
     */
    @NonNull
    public final View lin2;

    @NonNull
    public final View line1;

    /**
     * Field names are camelCase but these layout ids are snake_case, such as R.id.tv_open_camera
     * for this field, so search the layout by the id.
     */
    @NonNull
    public final TextView tvOpenCamera;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvSwitchCamera;

    public ItemVideoMorePopBinding(@NonNull LinearLayout rootView, @NonNull View lin2,
            @NonNull View line1, @NonNull TextView tvOpenCamera, @NonNull TextView tvReport,
            @NonNull TextView tvSwitchCamera) {
        this.rootView = rootView;
        this.lin2 = lin2;
        this.line1 = line1;
        this.tvOpenCamera = tvOpenCamera;
        this.tvReport = tvReport;
        this.tvSwitchCamera = tvSwitchCamera;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoMorePopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoMorePopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attachToParent true with a null parent makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_video_more_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoMorePopBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.lin2;
            // Lookup order picks the reported id: if lin2 and tv_report are both absent, the
            // message names lin2.
            View lin2 = ViewBindings.findChildViewById(rootView, id);
            if (lin2 == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.tv_open_camera;
            TextView tvOpenCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenCamera == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_switch_camera;
            TextView tvSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchCamera == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because the child search never matches the
            // root itself.
            return new ItemVideoMorePopBinding((LinearLayout) rootView, lin2, line1, tvOpenCamera,
                    tvReport, tvSwitchCamera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
