// Part of the XXPermissions stand-in (getActivity/XXPermissions, not served by Maven Central): a
// view-less fragment that asks the system for the missing permissions and, when it answers, hands
// the granted and refused ones to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;
    private List<String> allPermissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private boolean requested;

    static void launch(Activity activity, List<String> allPermissions, IPermissionInterceptor interceptor,
                       OnPermissionCallback callback) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            // No activity to ask from: the missing permissions stay refused.
            List<String> denied = XXPermissions.denied(activity, allPermissions);
            report(activity, allPermissions, denied, false, interceptor, callback);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.allPermissions = allPermissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (allPermissions == null) {
            // Re-created by the system without its request: nothing to report to.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        if (!requested) {
            requested = true;
            List<String> missing = XXPermissions.denied(requireContext(), allPermissions);
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || allPermissions == null) return;
        Activity activity = getActivity();
        List<String> denied = XXPermissions.denied(requireContext(), allPermissions);
        boolean doNotAskAgain = false;
        for (String permission : denied) {
            if (!shouldShowRequestPermissionRationale(permission)) doNotAskAgain = true;
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        report(activity, allPermissions, denied, doNotAskAgain, interceptor, callback);
    }

    private static void report(Activity activity, List<String> all, List<String> denied, boolean doNotAskAgain,
                               IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(all);
        granted.removeAll(denied);
        if (!denied.isEmpty()) interceptor.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
        if (!granted.isEmpty()) interceptor.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
    }
}
