/*
 * Typed bundle reads through BundleCompat, taking a bundle that may be null.
 */
package talnolor

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import java.io.Serializable

/**
 * Typed reads of bundle values on every API level.
 */
object BundleHelper {
    /**
     * A null bundle gives null without any lookup.
     */
    @JvmStatic
    fun <T : Serializable> getSerializable(bundle: Bundle?, key: String, type: Class<T>): T? =
        bundle?.let { BundleCompat.getSerializable(it, key, type) }

    /**
     * Same null rule, for parcelable values.
     */
    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle?, key: String, type: Class<T>): T? =
        bundle?.let { BundleCompat.getParcelable(it, key, type) }
}
