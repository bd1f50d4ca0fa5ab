/*
 * Wraps the view tree of R.layout.fragment_teller_bind_bank in a holder with a ConstraintLayout
 * root and thirteen required children: a button, a checkbox, a BankCardEditText, two EditTexts and
 * eight text views. Both inflate overloads end in bind. bind looks up each child by its snake_case
 * id in a fixed order, and each result goes to the camelCase field of the same name. Only when
 * every lookup succeeds does it build the holder. The first absent id stops the process with a
 * NullPointerException that carries that id's resource name.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.mine.R;
import com.melmeren.tk.wallet.ui.teller.BankCardEditText;

public final class FragmentTellerBindBankBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final CheckBox cbAgreement;

    /**
     * Typed as BankCardEditText, so the view found under et_bank_card_number must be that class or
     * a subclass for the generic lookup to assign it.
     */
    @NonNull
    public final BankCardEditText etBankCardNumber;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvBankCardNumber;

    @NonNull
    public final TextView tvBankTip;

    @NonNull
    public final TextView tvBindBankTitle;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameTip;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final TextView tvPhoneTip;

    /**
     * Stores all fourteen references as given, without null checks. Arguments must follow the
     * declared order, which mirrors the order used in bind.
     */
    public FragmentTellerBindBankBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
            @NonNull CheckBox cbAgreement, @NonNull BankCardEditText etBankCardNumber,
            @NonNull EditText etName, @NonNull EditText etPhoneNumber,
            @NonNull TextView tvAgreement, @NonNull TextView tvBankCardNumber,
            @NonNull TextView tvBankTip, @NonNull TextView tvBindBankTitle, @NonNull TextView tvName,
            @NonNull TextView tvNameTip, @NonNull TextView tvPhoneNumber,
            @NonNull TextView tvPhoneTip) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.cbAgreement = cbAgreement;
        this.etBankCardNumber = etBankCardNumber;
        this.etName = etName;
        this.etPhoneNumber = etPhoneNumber;
        this.tvAgreement = tvAgreement;
        this.tvBankCardNumber = tvBankCardNumber;
        this.tvBankTip = tvBankTip;
        this.tvBindBankTitle = tvBindBankTitle;
        this.tvName = tvName;
        this.tvNameTip = tvNameTip;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvPhoneTip = tvPhoneTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTellerBindBankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTellerBindBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root itself. Attaching is done
        // by hand below, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_teller_bind_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTellerBindBankBinding bind(@NonNull View rootView) {
        // A missing child breaks out so that its id can be reported.
        int id;
        // Each step sets id before searching, so after a break id identifies the absent view.
        // Lookups stop at the first failure. If btn_ok is missing, none of the other twelve ids
        // are searched, and the message names btn_ok.
        missingId: {
            // Ids use snake_case, while fields use camelCase, so btn_ok fills btnOk and
            // et_phone_number fills etPhoneNumber.
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.cb_agreement;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.et_bank_card_number;
            BankCardEditText etBankCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (etBankCardNumber == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_bank_card_number;
            TextView tvBankCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvBankCardNumber == null) {
                break missingId;
            }

            id = R.id.tv_bank_tip;
            TextView tvBankTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBankTip == null) {
                break missingId;
            }

            id = R.id.tv_bind_bank_title;
            TextView tvBindBankTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBindBankTitle == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name_tip;
            TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTip == null) {
                break missingId;
            }

            id = R.id.tv_phone_number;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_phone_tip;
            TextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneTip == null) {
                break missingId;
            }

            // The cast needs the layout's top view to be a ConstraintLayout, or it throws
            // ClassCastException instead of the missing-view error.
            return new FragmentTellerBindBankBinding((ConstraintLayout) rootView, btnOk, cbAgreement,
                    etBankCardNumber, etName, etPhoneNumber, tvAgreement, tvBankCardNumber,
                    tvBankTip, tvBindBankTitle, tvName, tvNameTip, tvPhoneNumber, tvPhoneTip);
        }
        // Reached only by a break. getResourceName expands the int id into its full name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
