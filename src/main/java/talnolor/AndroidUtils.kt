package talnolor

import android.content.Context
import android.content.pm.PackageManager

object AndroidUtils {
    /**
     * The application's manifest meta-data under [key] as the pair of key and value, or null when
     * the manifest has none.
     */
    @JvmStatic
    fun readMetaData(context: Context, key: String): Pair<String, String>? {
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val value = metaData?.get(key) ?: return null
        return Pair(key, value.toString())
    }
}
