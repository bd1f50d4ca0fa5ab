// Stand-in for XXPermissions' OnPermissionCallback (getActivity/XXPermissions, not served by Maven
// Central): the result of a permission request.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted permissions; allGranted tells whether that is all that were asked for. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** The refused permissions; doNotAskAgain when the system will not ask for one of them again. */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
