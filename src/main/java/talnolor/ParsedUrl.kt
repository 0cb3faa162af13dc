/*
 * Parsed URL whose equality, hash and text come from urlString alone. The constructor checks the
 * port range. Derived parts, such as the encoded path, query and fragment, the query parameters
 * and the path segments, are lazy values computed on first access from this object.
 */
package talnolor

class ParsedUrl(
    @JvmField val protocol: UrlParts,
    @JvmField val host: String,
    @JvmField val port: Int,
    @JvmField val pathSegments: ArrayList<String>,

    @JvmField val parameters: UrlParameters,
    fragment: String,
    @JvmField val userInfo: String?,
    @JvmField val password: String?,
    @JvmField val isSecure: Boolean,
    @JvmField val urlString: String
) {

    init {
        // Ports from 0 to 65535 pass; for example, -1 or 70000 throws IllegalArgumentException.
        if (!(port in 0..65535) && port != 0) {
            throw IllegalArgumentException("port must be between 0 and 65535, or 0 if not set".toString())
        }
    }

    @JvmField
    val encodedPath = lazy(PathFromUrlLambda(this))

    @JvmField
    val encodedQuery = lazy(EncodedQueryLambda(this))

    init {
        lazy(ExtractHostLambda(this))
    }

    @JvmField
    val encodedFragment = lazy(SubstringAfterHashLambda(this))

    @JvmField
    val queryParameters = lazy(QueryParametersLambda(this))

    @JvmField
    val pathSegmentList = lazy(PathSegmentLambda(this))

    /**
     * Two URLs with the same string are equal even when their other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        return this.urlString == (other as ParsedUrl).urlString
    }

    override fun hashCode(): Int {
        return this.urlString.hashCode()
    }

    override fun toString(): String {
        return this.urlString
    }
}
