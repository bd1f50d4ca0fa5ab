/*
 * Collects the nineteen required child views of the activity_setting layout under a LinearLayout
 * root. Seventeen of them are ItemView rows, the others a nested LinearLayout and a TextView. The
 * inflate methods produce the tree and pass it to bind, which resolves every id in a fixed order.
 * bind returns a binding only when none is missing, so a layout that drops or renames any single
 * one of these ids makes the whole binding fail. The object then just carries the references for
 * the screen that uses it.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmeren.tk.common.widget.itemview.ItemView;
import com.melmeren.tk.mine.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Immutable holder; each field is final and assigned once by the constructor.
 */
public final class SettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Every ItemView field below is filled by the same find-and-check step in bind. Adding a row
     * means adding a field, a constructor parameter, a lookup and an argument in the return
     * statement, all in matching positions.
     */
    @NonNull
    public final ItemView itemAboutTata;

    @NonNull
    public final ItemView itemAvatarCertification;

    @NonNull
    public final ItemView itemBindAccount;

    @NonNull
    public final ItemView itemBlacklist;

    @NonNull
    public final ItemView itemCertification;

    @NonNull
    public final ItemView itemCleanCache;

    @NonNull
    public final ItemView itemCommonWordsSetting;

    @NonNull
    public final ItemView itemHelp;

    @NonNull
    public final ItemView itemNewUser;

    @NonNull
    public final ItemView itemPermissionSetting;

    @NonNull
    public final ItemView itemPriceSetting;

    @NonNull
    public final ItemView itemPrivate;

    @NonNull
    public final ItemView itemReportList;

    @NonNull
    public final ItemView itemSdk;

    @NonNull
    public final ItemView itemSetPwd;

    @NonNull
    public final ItemView itemTeenMode;

    @NonNull
    public final ItemView itemUserPrivateList;

    /**
     * A child LinearLayout found by R.id.layout, separate from rootView. findChildViewById
     * searches the root's descendants, not the root itself, so the root carrying this id would not
     * satisfy the lookup.
     */
    @NonNull
    public final LinearLayout layout;

    /**
     * The only TextView in the binding; like the rest it must exist or bind throws.
     */
    @NonNull
    public final TextView tvLogout;

    /**
     * Twenty parameters, seventeen of them consecutive ItemViews. bind passes them by position, so
     * a mix-up in order compiles cleanly and binds the wrong row to a field.
     */
    public SettingBinding(@NonNull LinearLayout rootView, @NonNull ItemView itemAboutTata,
            @NonNull ItemView itemAvatarCertification, @NonNull ItemView itemBindAccount,
            @NonNull ItemView itemBlacklist, @NonNull ItemView itemCertification,
            @NonNull ItemView itemCleanCache, @NonNull ItemView itemCommonWordsSetting,
            @NonNull ItemView itemHelp, @NonNull ItemView itemNewUser,
            @NonNull ItemView itemPermissionSetting, @NonNull ItemView itemPriceSetting,
            @NonNull ItemView itemPrivate, @NonNull ItemView itemReportList, @NonNull ItemView itemSdk,
            @NonNull ItemView itemSetPwd, @NonNull ItemView itemTeenMode,
            @NonNull ItemView itemUserPrivateList, @NonNull LinearLayout layout,
            @NonNull TextView tvLogout) {
        this.rootView = rootView;
        this.itemAboutTata = itemAboutTata;
        this.itemAvatarCertification = itemAvatarCertification;
        this.itemBindAccount = itemBindAccount;
        this.itemBlacklist = itemBlacklist;
        this.itemCertification = itemCertification;
        this.itemCleanCache = itemCleanCache;
        this.itemCommonWordsSetting = itemCommonWordsSetting;
        this.itemHelp = itemHelp;
        this.itemNewUser = itemNewUser;
        this.itemPermissionSetting = itemPermissionSetting;
        this.itemPriceSetting = itemPriceSetting;
        this.itemPrivate = itemPrivate;
        this.itemReportList = itemReportList;
        this.itemSdk = itemSdk;
        this.itemSetPwd = itemSetPwd;
        this.itemTeenMode = itemTeenMode;
        this.itemUserPrivateList = itemUserPrivateList;
        this.layout = layout;
        this.tvLogout = tvLogout;
    }

    /**
     * Returns the root typed as LinearLayout, the class bind casts it to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, leaving the root without
     * LayoutParams.
     */
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent shapes the root's LayoutParams during inflation, while attachment is done
     * separately with addView. attachToParent set to true requires a non-null parent.
     */
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view is reported after the root is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Nineteen lookups run in the order written, each setting id first. If, say, the first ten
        // succeed and item_price_setting is absent, id ends at R.id.item_price_setting and the
        // remaining eight lookups never run.
        missingId: {
            id = R.id.item_about_tata;
            ItemView itemAboutTata = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemAboutTata == null) {
                break missingId;
            }

            id = R.id.item_avatar_certification;
            ItemView itemAvatarCertification = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemAvatarCertification == null) {
                break missingId;
            }

            id = R.id.item_bind_account;
            ItemView itemBindAccount = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemBindAccount == null) {
                break missingId;
            }

            id = R.id.item_blacklist;
            ItemView itemBlacklist = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemBlacklist == null) {
                break missingId;
            }

            id = R.id.item_certification;
            ItemView itemCertification = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemCertification == null) {
                break missingId;
            }

            id = R.id.item_clean_cache;
            ItemView itemCleanCache = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemCleanCache == null) {
                break missingId;
            }

            id = R.id.item_common_words_setting;
            ItemView itemCommonWordsSetting = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemCommonWordsSetting == null) {
                break missingId;
            }

            id = R.id.item_help;
            ItemView itemHelp = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemHelp == null) {
                break missingId;
            }

            id = R.id.item_new_user;
            ItemView itemNewUser = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemNewUser == null) {
                break missingId;
            }

            id = R.id.item_permission_setting;
            ItemView itemPermissionSetting = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemPermissionSetting == null) {
                break missingId;
            }

            id = R.id.item_price_setting;
            ItemView itemPriceSetting = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemPriceSetting == null) {
                break missingId;
            }

            id = R.id.itemPrivate;
            ItemView itemPrivate = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemPrivate == null) {
                break missingId;
            }

            id = R.id.item_report_list;
            ItemView itemReportList = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemReportList == null) {
                break missingId;
            }

            id = R.id.item_sdk;
            ItemView itemSdk = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemSdk == null) {
                break missingId;
            }

            id = R.id.item_set_pwd;
            ItemView itemSetPwd = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemSetPwd == null) {
                break missingId;
            }

            id = R.id.item_teen_mode;
            ItemView itemTeenMode = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemTeenMode == null) {
                break missingId;
            }

            id = R.id.item_user_private_list;
            ItemView itemUserPrivateList = (ItemView) ViewBindings.findChildViewById(rootView, id);
            if (itemUserPrivateList == null) {
                break missingId;
            }

            // Found by id like the rows; its type must match LinearLayout in the XML or the cast
            // throws instead of breaking out of the block.
            id = R.id.layout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            // All nineteen lookups succeeded here. The root itself is only checked by this cast,
            // so a root of the wrong class fails with a ClassCastException rather than with the
            // missing-view message.
            return new SettingBinding((LinearLayout) rootView, itemAboutTata, itemAvatarCertification,
                    itemBindAccount, itemBlacklist, itemCertification, itemCleanCache,
                    itemCommonWordsSetting, itemHelp, itemNewUser, itemPermissionSetting,
                    itemPriceSetting, itemPrivate, itemReportList, itemSdk, itemSetPwd, itemTeenMode,
                    itemUserPrivateList, layout, tvLogout);
        }
        // Maps the int id back to package:id/entry form so the exception text identifies which of
        // the nineteen views was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
