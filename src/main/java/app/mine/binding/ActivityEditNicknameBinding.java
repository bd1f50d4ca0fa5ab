/*
 * Ties the activity_edit_nickname layout to typed references for its LinearLayout root and four
 * required children. The inflate overloads load the layout and hand the root to bind. bind
 * resolves each child by id, reports the first absent one by resource name, and only then calls
 * the constructor. Callers holding the binding reach the views through its final fields.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.mine.R;

public final class ActivityEditNicknameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckedTextView confirmButton;

    /**
     * Found under the id nicknameCountTv; tipsTv likewise comes from nicknameTipsTv.
     */
    @NonNull
    public final TextView countTv;

    @NonNull
    public final EditText nicknameEdit;

    @NonNull
    public final TextView tipsTv;

    /**
     * Stores the views without checking them; going through bind is what guarantees each is
     * present.
     */
    public ActivityEditNicknameBinding(@NonNull LinearLayout rootView,
            @NonNull CheckedTextView confirmButton, @NonNull TextView countTv,
            @NonNull EditText nicknameEdit, @NonNull TextView tipsTv) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.countTv = countTv;
        this.nicknameEdit = nicknameEdit;
        this.tipsTv = tipsTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing id is reported.
        int id;
        // Lookup order sets which id is reported: if confirmButton and nicknameEdit are both
        // absent, the exception names confirmButton.
        missingId: {
            id = R.id.confirmButton;
            CheckedTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.nicknameCountTv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.nicknameEdit;
            // If a view with this id exists but is not an EditText, the assignment throws
            // ClassCastException instead of breaking out.
            EditText nicknameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nicknameEdit == null) {
                break missingId;
            }

            id = R.id.nicknameTipsTv;
            TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            return new ActivityEditNicknameBinding((LinearLayout) rootView, confirmButton, countTv,
                    nicknameEdit, tipsTv);
        }
        // getResourceName gives the full package:type/entry name for the numeric id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
