package talnolor

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process

import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * 检查应用程序是否授予给定的权限，以及相应的权限操作是否允许访问。
 *
 * @param context The context of the app whose permissions are checked.
 * @param permission The permission to verify.
 *
 * @return 0 if granted, -1 if the permission is denied, -2 if the app op denies access.
 */
fun checkPermissionAndAppOp(
    context: Context,
    permission: String
): Int {
    val pid = Process.myPid()
    val uid = Process.myUid()
    var packageName: String? = context.packageName

    // First of all, check permission.
    val permissionResult = context.checkPermission(permission, pid, uid)
    // Stays -1 when the permission is denied. The same -1 is returned if no package owns this uid.
    var result = -1
    if (permissionResult != -1) {
        val op: String? = AppOpsHelper.toAppOp(permission)

        // If there's no associated app op, the result is a successful permission check.
        if (op != null) {
            // If packageName is unknown, try to determine it from the Linux user ID.
            if (packageName == null) {
                val packageNames = context.packageManager.getPackagesForUid(uid)
                // No package owns this uid, so the check cannot go on.
                if (packageNames == null || packageNames.size <= 0) return result
                packageName = packageNames[0]
            }
            // Holds for every call, since uid and package come from this same process and context.
            val mode: Int = if ((Process.myUid() == uid) && (context.packageName == packageName)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    // Checks the op for the calling uid first, then for this app's own package.
                    val appOpsManager = AppOpsHelperApi29.getSystemService(context)
                    // On API 29 and later the op is checked for the calling uid first. A 0
                    // (allowed) leads on to the own-package check.
                    var checkedMode = AppOpsHelperApi29.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName)
                    if (checkedMode == 0) {
                        checkedMode = AppOpsHelperApi29.checkOpNoThrow(appOpsManager, op, uid, AppOpsHelperApi29.getOpPackageName(context))
                    }
                    checkedMode
                } else {
                    AppOpsHelper.noteProxyOpNoThrow(AppOpsHelper.getSystemServiceOf(context, AppOpsManager::class.java), op, packageName)
                }
            } else {
                AppOpsHelper.noteProxyOpNoThrow(AppOpsHelper.getSystemServiceOf(context, AppOpsManager::class.java), op, packageName)
            }
            // Any mode other than allowed, including ignored or default, is reported as -2.
            if (mode != AppOpsManager.MODE_ALLOWED) {
                return -2
            }
        }
        result = 0
    }
    return result
}

/**
 * Creates a [ReifiedTypeInfo] from the given class, type argument and reified type.
 */
fun newTypeReference(kClass: KClass<*>, typeArgument: KotlinType?, reifiedType: Type): ReifiedTypeInfo {
    return ReifiedTypeInfo(kClass, typeArgument, reifiedType)
}
