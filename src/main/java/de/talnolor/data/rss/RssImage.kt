/*
 * A serializable image record holding two urls and raw bytes, with a Drawable decoded from the
 * bytes on demand and kept out of serialization.
 */
package de.talnolor.data.rss

import android.graphics.drawable.Drawable
import android.util.Log
import de.talnolor.utils.AppUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.io.ByteArrayInputStream

@Serializable
data class RssImage
constructor(
    var url: String? = null,
    var externalUrl: String? = null,
    var data: ByteArray? = null
) {
    @Transient
    private var drawable: Drawable? = null

    // Decodes data and caches the result. A failure is logged only when AppUtils.isDebug() is true
    // and leaves drawable null, so the next call tries again.
    fun getDrawable(): Drawable? {
        if (drawable == null && data != null) {
            try {
                drawable = Drawable.createFromStream(ByteArrayInputStream(data, 0, data!!.size), "")
            } catch (e: Exception) {
                if (AppUtils.isDebug()) {
                    Log.e("RssImage", "Error creating Drawable!", e)
                }
            }
        }
        return drawable
    }

    // Fills only this image's null fields from other; values already set are kept.
    fun merge(other: RssImage) {
        if (url == null) {
            url = other.url
        }
        if (externalUrl == null) {
            externalUrl = other.externalUrl
        }
        if (data == null) {
            data = other.data
        }
    }

    // Byte arrays are compared by content, and hashCode uses contentHashCode to match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RssImage) return false
        return url == other.url
            &&
            externalUrl == other.externalUrl
            &&
            data.contentEquals(other.data)
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (externalUrl?.hashCode() ?: 0)
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }
}
