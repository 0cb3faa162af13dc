/*
 * Static pass-throughs to the platform AppOpsManager and Context, for looking up the app op that
 * belongs to a permission and for noting proxy operations.
 */
package talnolor;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsHelper {
    /**
     * AppOpsManager.permissionToOp returns null when no app op is mapped to the permission.
     */
    public static String toAppOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static <T> T getSystemServiceOf(Context context, Class<T> type) {
        return context.getSystemService(type);
    }

    public static int noteProxyOp(AppOpsManager manager, String op, String proxiedPackageName) {
        return manager.noteProxyOp(op, proxiedPackageName);
    }

    /**
     * Unlike noteProxyOp, this variant reports a denial through its return mode and does not throw
     * a SecurityException.
     */
    public static int noteProxyOpNoThrow(AppOpsManager manager, String op, String proxiedPackageName) {
        return manager.noteProxyOpNoThrow(op, proxiedPackageName);
    }
}
