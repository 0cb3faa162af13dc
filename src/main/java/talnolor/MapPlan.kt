package talnolor

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.io.File
import java.util.Locale

/**
 * Data class holding information about an offline map.
 *
 * @constructor Create a new MapPlan
 * @param hash Unique hash identifying the map
 * @param id Unique, serialisable identification of the map
 * @param externalDirPath Local directory the zip file is stored in
 * @param useRetina Use HQ images for these maps
 * @param thumbnailUrl URL to the preview image on the server
 * @param tags List of tags
 * @param description Human-readable description of the plan
 * @param group Name of the group this plan belongs to
 * @param creator Name who created the plan
 * @param zipSize Size of the normal zip file (bytes)
 * @param zipHdSize Size of the retina-zip file
 * @param zipUri Download URI of the zip file
 * @param uri URI of the map
 * @param validFrom String representation of the date the map is valid from (yyyyMMdd)
 */
@Serializable
@SerialName("de.talnolor.data.maps.NetworkMap")
public class MapPlan(
        val hash: String = "",
        val id: String = hash,
        @Serializable(with = FileSerializer::class)
        val externalDirPath: File? = null,
        val useRetina: Boolean = true,
        val thumbnailUrl: String? = null,
        val tags: List<String> = emptyList(),
        val description: String? = null,
        val group: String? = null,
        val creator: String? = null,
        val zipSize: Int = -1,
        val zipHdSize: Int = -1,
        val zipUri: String? = null,
        val uri: String? = null,
        val validFrom: String? = null
) {
    /**
     * The name of the plan. Taken from the last segment of [uri]. Without [uri] but with a
     * valid zip URI, the hash is used, or else the zip file name without its extension.
     */
    val name: String?
        get() =
            if (isZipUriValid() && uri.isNullOrEmpty()) {
                // Without a map URI, the hash takes precedence over the zip file name.
                if (hash.isNotEmpty()) {
                    hash
                } else if (zipFileName != null) {
                    // Drops only the last extension. "net.v2.zip" splits into net, v2 and zip;
                    // dropping zip and prefixing each remaining part with a dot gives ".net.v2",
                    // and substring(1) strips the leading dot to leave "net.v2".
                    zipFileName!!.split(".")
                        .toTypedArray()
                        .dropLast(1)
                        .joinToString("") { "." + it }
                        .substring(1)
                } else {
                    null
                }
            } else if (!uri.isNullOrEmpty()) {
                try {
                    // lastPathSegment can be null, and any parse exception also gives null.
                    Uri.parse(uri).lastPathSegment
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }

    /**
     *  Target path of the zip file
     */
    val zipPath: String
        get() = File(externalDirPath, "$name.zip").absolutePath

    /**
     *  Zip size according to the retina setting
     */
    val effectiveZipSize: Int
        get() =
                if (useRetina) zipHdSize
                else zipSize

    /**
     * Date this plan becomes valid
     */
    val validFromDate: DateTime?
        get() =
                if (validFrom?.isNotEmpty() == true) {
                    try {
                        val int = Integer.parseInt(validFrom)
                        // Splits the yyyyMMdd number arithmetically: int / 10000 is the year, (int
                        // % 10000) / 100 the month and int % 100 the day. A non-numeric string, or
                        // a result DateTime.parse rejects, falls into the catch and yields null.
                        val dateString = String.format(Locale.US, "%d-%02d-%02d", int / 10000, (int % 10000) / 100, int % 100)
                        DateTime.parse(dateString)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }

    /**
     * The zip file name is extracted from the zip download URI
     */
    val zipFileName: String?
        get() =
                if ("" != zipUri)
                    /**
                     * Only the empty string is excluded here. A null zipUri still reaches the
                     * parse, and any exception from it yields null.
                     */
                    try {
                        Uri.parse(zipUri).lastPathSegment
                    } catch (e: Exception) {
                        null
                    }
                else
                    null

    /**
     * Download status of the zip file
     */
    fun isZipDownloaded() : Boolean {
        val zipFile = File(zipPath)
        // Without a valid zip URI there is nothing to fetch, so the plan counts as downloaded.
        // Otherwise the file length must equal the size for the current retina setting. The
        // default -1 never matches, since a file length is never negative.
        return !isZipUriValid() || (zipFile.exists() && zipFile.length() == effectiveZipSize.toLong())
    }

    /**
     * Validity of the zip URI
     */
    fun isZipUriValid() : Boolean {
        // This local shadows the property: it holds the zip URI minus its last segment, while
        // this.zipFileName below is the property. Both must be non-null for the URI to count as
        // valid.
        val zipFileName = if ("" != zipUri)
            try {
                val uri = Uri.parse(zipUri)
                val replace = uri.lastPathSegment
                uri.toString().replace("/$replace", "")
            } catch (e: Exception) {
                null
            }
        else
            null
        return zipFileName != null && this.zipFileName != null
    }

    companion object {
        const val FOLDER: String = "tiles"

        /**
         * Checks if the bitmap file exists and returns a BitmapDrawble or null
         */
        @JvmStatic
        fun loadTileDrawable(context: Context, zoom: String?): BitmapDrawable? {
            // A null or empty zoom returns null without touching storage.
            if (TextUtils.isEmpty(zoom)) {
                return null
            }
            val imageFile = File(context.getExternalFilesDir(FOLDER), "$zoom.png")
            if (imageFile.exists())
                return BitmapDrawable(context.resources, imageFile.absolutePath)
            return null
        }
    }

    /**
     * Uses exactly the fields compared in equals, so equal plans share a hash code.
     */
    override fun hashCode(): Int {
        var result = hash.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (externalDirPath?.hashCode() ?: 0)
        result = 31 * result + useRetina.hashCode()
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + (creator?.hashCode() ?: 0)
        result = 31 * result + zipSize
        result = 31 * result + zipHdSize
        result = 31 * result + (zipUri?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (validFrom?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapPlan) return false

        if (hash != other.hash) return false
        if (id != other.id) return false
        if (externalDirPath != other.externalDirPath) return false
        if (useRetina != other.useRetina) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (tags != other.tags) return false
        if (description != other.description) return false
        if (group != other.group) return false
        if (creator != other.creator) return false
        if (zipSize != other.zipSize) return false
        if (zipHdSize != other.zipHdSize) return false
        if (zipUri != other.zipUri) return false
        if (uri != other.uri) return false
        return validFrom == other.validFrom
    }

    /**
     * Prints the serial name NetworkMap rather than the class name.
     */
    override fun toString(): String =
        "NetworkMap(hash=$hash, id=$id, externalDirPath=$externalDirPath, useRetina=$useRetina, " +
            "thumbnailUrl=$thumbnailUrl, tags=$tags, description=$description, group=$group, " +
            "creator=$creator, zipSize=$zipSize, zipHdSize=$zipHdSize, zipUri=$zipUri, uri=$uri, " +
            "validFrom=$validFrom)"
}

/** The name the network map screens use for [MapPlan] (its serial name). */
typealias NetworkMap = MapPlan
