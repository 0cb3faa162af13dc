package talnolor

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * Reads the package information of an installed package through a context's package manager.
 */
class PackageInfoLookup(private val packageManager: PackageManager) {

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(flags: Int, packageName: String): PackageInfo = packageManager.getPackageInfo(packageName, flags)

    companion object {
        fun forContext(context: Context) = PackageInfoLookup(context.packageManager)
    }
}
