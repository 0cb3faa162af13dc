/*
 * Holds one logged request together with its response, whose body and headers are var so they can
 * be attached after the entry is created.
 */
package de.talnolor.utils.logger

data class RequestLogEntry(
    val id: String,
    val time: String,
    val requestBody: String?,
    val httpMethod: String,
    val requestHeaders: Map<String, String>?,
    var response: ByteArray? = null,
    var responseHeaders: Map<String, String>? = null,
    val url: String,
) {

    /**
     * Overridden because the generated equality would compare the ByteArray response by reference;
     * time is not compared, so entries differing only in time are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RequestLogEntry

        if (id != other.id) return false
        if (url != other.url) return false
        if (requestBody != other.requestBody) return false
        if (httpMethod != other.httpMethod) return false
        if (requestHeaders != other.requestHeaders) return false
        if (response != null) {
            if (other.response == null) return false
            if (!response.contentEquals(other.response)) return false
        } else if (other.response != null) return false
        if (responseHeaders != other.responseHeaders) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (requestBody?.hashCode() ?: 0)
        result = 31 * result + httpMethod.hashCode()
        result = 31 * result + (requestHeaders?.hashCode() ?: 0)
        // contentHashCode matches contentEquals in equals, and since response and responseHeaders
        // are var, assigning them changes the hash.
        result = 31 * result + (response?.contentHashCode() ?: 0)
        result = 31 * result + (responseHeaders?.hashCode() ?: 0)
        return result
    }
}
