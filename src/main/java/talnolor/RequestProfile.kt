package talnolor

import android.util.Log
import de.talnolor.utils.ByteArrayTools
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * A connection search profile.
 */
class RequestProfile : Comparable<RequestProfile> {
    /**
     * Returns this profile's name.
     *
     * @return the name
     */
    /**
     * Sets this profile's name.
     *
     * @param name the name
     */
    @JvmField
    var name: String = ""
    /**
     * Returns this profile's ID.
     *
     * @return the id
     */
    @JvmField
    val profileId: String
    /**
     * Returns this profile's timestamp.
     *
     * @return a unix timestamp
     */
    val timestamp: Long
    /**
     * Returns this profile's [ConnectionRequest2] parameters.
     *
     * @return the params
     */
    var params: ConnectionRequest2

    /** The profile's request under the name the start's option persistence (PersistSearchOptionsTask) reads it by. */
    val config: ConnectionRequest2 get() = params

    /**
     * Typical constructor from a [ConnectionRequest2]. Keeps only a subset of the params.
     * Calling this constructor will set the timestamp to the current system time.
     *
     * @param requestParams the connection request params
     */
    constructor(requestParams: ConnectionRequest2?) {
        // The timestamp is set before validation, so it reflects construction time even though
        // null input is rejected.
        timestamp = System.currentTimeMillis()
        if (requestParams == null) {
            throw IllegalArgumentException("RequestParams dürfen nicht null sein!")
        }
        // Only the request's options are copied, so the profile keeps just that subset of the
        // request.
        val requestBuilder = ConnectionRequest2.Builder(null)
        requestBuilder.params = LinkedHashMap(requestParams.params)
        params = requestBuilder.build()
        // The ID is a hash of the serialized profile; two profiles with the same name and params
        // get the same ID.
        val sb = JsonSerializer().serializeProfile(this)
        // SHA-1 is preferred, MD5 is the fallback, and if neither exists construction fails with a
        // RuntimeException.
        val digest: MessageDigest = try {
            MessageDigest.getInstance("SHA-1")
        } catch (e: NoSuchAlgorithmException) {
            Log.e("ProfileStorage", "Error while generating ID! Falling back to MD5...")
            try {
                MessageDigest.getInstance("MD5")
            } catch (e1: NoSuchAlgorithmException) {
                Log.e("ProfileStorage", "Error while generating ID! No Fallback left!")
                throw RuntimeException(e)
            }
        }
        // Reset guarantees the digest starts from an empty state before hashing.
        digest.reset()
        profileId = ByteArrayTools.encodeBase64(digest.digest(ByteArrayTools.codeStringToByteArray(sb)))
    }

    /**
     * Constructor for creating a profile from existing contents.
     *
     * @param profileId   the profile's ID
     * @param name        the profile's name
     * @param params      the request params
     * @param timestamp   the profile's timestamp
     */
    constructor(profileId: String, name: String, params: ConnectionRequest2, timestamp: Long) {
        // No hashing happens here; the given ID is kept as is, so it may not match the params.
        this.profileId = profileId
        this.name = name
        this.params = params
        this.timestamp = timestamp
    }

    /**
     * Profiles order by timestamp only, so this ordering is not consistent with equals, which uses
     * the ID.
     */
    override fun compareTo(other: RequestProfile): Int {
        return this.timestamp.compareTo(other.timestamp)
    }

    /**
     * Equality and hash depend only on the profile ID, not on name, params or timestamp.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RequestProfile) {
            return profileId == other.profileId
        }
        return false
    }

    override fun hashCode(): Int {
        return profileId.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("RequestProfile{")
        builder.append("name='").append(this.name).append("', ")
        builder.append("id='").append(profileId).append('\'')
        builder.append('}')
        return builder.toString()
    }
}
