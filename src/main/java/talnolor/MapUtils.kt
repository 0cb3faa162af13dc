package talnolor

import android.graphics.Bitmap
import android.os.RemoteException

/**
 * Small helpers for creating bitmap descriptors and checking URL schemes.
 */
object MapUtils {
    /**
     * Creates a [BitmapDescriptorHandle] for the given [bitmap] by means of the [factory].
     */
    @JvmStatic
    fun fromBitmap(bitmap: Bitmap?): BitmapDescriptorHandle {
        // A null bitmap fails here, before the factory is checked or called.
        ArgumentChecks.checkNotNull(bitmap, "image must not be null")
        try {
            // Copied to a local so the null check and the call below see the same factory even if
            // the field is reassigned meanwhile.
            val descriptorFactory = factory
            ArgumentChecks.checkNotNull(descriptorFactory, "IBitmapDescriptorFactory is not initialized")
            return BitmapDescriptorHandle(descriptorFactory!!.fromBitmap(bitmap))
        } catch (re: RemoteException) {
            // RemoteException is checked in Java, so it is rethrown wrapped in MapRuntimeException
            // and callers need not declare it.
            throw MapRuntimeException(re)
        }
    }

    /**
     * Factory used by [fromBitmap]; it has to be set before that is called.
     */
    @JvmField
    var factory: DescriptorFactory? = null

    /**
     * Shared zero-size map with empty key and value arrays, so callers can reuse it instead of
     * allocating an empty one each time.
     */
    @JvmField
    val EMPTY = LongSparseMap(size = 0, longArrayOf(), arrayOf<Any?>())

    @JvmStatic
    fun UrlScheme.isSecureScheme(): Boolean {
        // Comparison is exact, so a scheme in upper case is not counted as secure.
        return scheme == "https" || scheme == "wss"
    }

    @JvmStatic
    fun UrlScheme.isWebSocketScheme(): Boolean {
        return scheme == "ws" || scheme == "wss"
    }
}
