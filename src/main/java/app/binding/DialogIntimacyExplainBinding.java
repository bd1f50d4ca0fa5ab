package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;

import h4.c_2;
import h4.d_2;
import k0.o0_2;
import k0.q0_2;

/**
 * Views of dialog_intimacy_explain: a close icon, a title and three content texts, all required.
 */
public final class DialogIntimacyExplainBinding implements c_2 {
    @o0_2
    public final ConstraintLayout rootView;

    @o0_2
    public final ImageView ivClose;

    @o0_2
    public final TextView tvContent1;

    @o0_2
    public final TextView tvContent2;

    @o0_2
    public final TextView tvContent3;

    @o0_2
    public final TextView tvTitle;

    public DialogIntimacyExplainBinding(@o0_2 ConstraintLayout rootView, @o0_2 ImageView ivClose,
                                        @o0_2 TextView tvContent1, @o0_2 TextView tvContent2, @o0_2 TextView tvContent3,
                                        @o0_2 TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvTitle = tvTitle;
    }

    @Override
    @o0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @o0_2
    public static DialogIntimacyExplainBinding inflate(@o0_2 LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller is responsible for adding the
        // returned root.
        return inflate(inflater, null, false);
    }

    @o0_2
    public static DialogIntimacyExplainBinding inflate(@o0_2 LayoutInflater inflater,
                                                       @q0_2 ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value as this layout's root, and the addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.dialog_intimacy_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static DialogIntimacyExplainBinding bind(@o0_2 View rootView) {
        // Five lookups are chained in order. id always holds the ID of the most recent lookup, so
        // a null result is reported by that view's resource name.
        int id = R.id.ivClose;
        ImageView ivClose = (ImageView) d_2.a(rootView, id);
        if (ivClose != null) {
            id = R.id.tvContent1;
            TextView tvContent1 = (TextView) d_2.a(rootView, id);
            if (tvContent1 != null) {
                id = R.id.tvContent2;
                TextView tvContent2 = (TextView) d_2.a(rootView, id);
                if (tvContent2 != null) {
                    id = R.id.tvContent3;
                    TextView tvContent3 = (TextView) d_2.a(rootView, id);
                    if (tvContent3 != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) d_2.a(rootView, id);
                        if (tvTitle != null) {
                            // Constructed only when all five views were found. The root cast
                            // throws ClassCastException for a non-ConstraintLayout root.
                            return new DialogIntimacyExplainBinding((ConstraintLayout) rootView, ivClose, tvContent1,
                                    tvContent2, tvContent3, tvTitle);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
