/*
 * Collects the permissions to check at app start and reports each one's grant state for the host
 * activity.
 */
package talnolor;

import android.os.Build;
import android.text.TextUtils;

import de.talnolor.utils.AppUtils;

import java.util.ArrayList;

public final class ManagedPermissions implements PermissionChecker {
    public final BaseActivity host;
    public final String[] permissions;

    public ManagedPermissions(BaseActivity host) {
        this.host = host;
        // The configured list is read from AppSettings under CHECKED_PERMISSIONS_ON_APP_START,
        // with fine location passed as the second argument.
        String[] initialPermissions = AppSettings.instance.getStringArray("CHECKED_PERMISSIONS_ON_APP_START", "android.permission.ACCESS_FINE_LOCATION");
        ArrayList<String> permissionList = new ArrayList<>(initialPermissions.length);
        
        // The notification permission goes first, and only on API 33 and up when push is used.
        // Empty entries are then skipped, so configured entries "" and CAMERA yield
        // POST_NOTIFICATIONS, CAMERA; duplicates are not removed.
        if (NetworkUtils.usesPushNotifications(host) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add("android.permission.POST_NOTIFICATIONS");
        }
        
        for (String permission : initialPermissions) {
            if (!TextUtils.isEmpty(permission)) {
                permissionList.add(permission);
            }
        }
        
        this.permissions = permissionList.toArray(new String[permissionList.size()]);
    }

    @Override
    public final PermissionCheckResult checkManagedPermissions() {
        String[] permissions = this.permissions;
        PermissionCheckResult result = new PermissionCheckResult(permissions.length);
        
        // Each permission's grant state is recorded in a result sized to the list.
        for (String permission : permissions) {
            boolean granted = AppUtils.hasPermission(this.host, permission);
            result.put(permission, granted);
        }
        
        return result;
    }

    @Override
    public final String[] getManagedPermissions() {
        // The internal array itself is returned to the caller.
        return this.permissions;
    }

    @Override
    public final boolean areAllPermissionsGranted() {
        throw null;
    }
}
