// Stand-in for XXPermissions (com.hjq.permissions), which no Maven registry serves.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some permissions are granted; all is true when every requested one is. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions are denied; never is true when the user chose not to be asked again. */
    void onDenied(List<String> permissions, boolean never);
}
