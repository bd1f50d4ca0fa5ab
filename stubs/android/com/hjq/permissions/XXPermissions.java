// Stand-in for XXPermissions (getActivity/XXPermissions, not served by Maven Central): asks for
// runtime permissions through Android's own check and request, so the system (under Robolectric,
// ShadowApplication.grantPermissions) decides. Permissions already granted are reported at once;
// the rest are requested from the activity and reported when the system answers.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext(), fragment);
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) permission(permission);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        IPermissionInterceptor steps = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        Activity activity = fragment != null ? fragment.getActivity() : activityOf(context);
        List<String> all = new ArrayList<>(permissions);
        List<String> denied = denied(context != null ? context : activity, all);
        if (denied.isEmpty()) {
            steps.grantedPermissionRequest(activity, all, all, true, callback);
        } else {
            steps.launchPermissionRequest(activity, all, callback);
        }
    }

    static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Every permission goes through the runtime check here, special ones included, so one
            // such as SYSTEM_ALERT_WINDOW counts as granted only if that check says so;
            // XXPermissions itself checks special permissions through their own system settings
            // and opens those settings pages to ask for them.
            if (context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
