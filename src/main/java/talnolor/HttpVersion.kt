/*
 * Value type for a protocol name with a major and minor version, compared by value and printed as
 * name/major.minor, with shared constants for HTTP 2.0, 1.1 and 1.0.
 */
package talnolor

class HttpVersion(
        name: String,
        major: Int,
        minor: Int
) {

    companion object {
        @JvmField
        val HTTP_2_0 = HttpVersion("HTTP", 2, 0)
        @JvmField
        val HTTP_1_1 = HttpVersion("HTTP", 1, 1)
        @JvmField
        val HTTP_1_0 = HttpVersion("HTTP", 1, 0)

        init {
            HttpVersion("SPDY",  3, 0)
            HttpVersion("QUIC", 1, 0)
        }
    }


    val name: String
    val major: Int
    val minor: Int

    init {
        this.name = name
        this.major = major
        this.minor = minor
    }

    /**
     * Equal only when name, major and minor all match; for example, HTTP/1.1 and HTTP/1.0 differ
     * only in minor.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        } else if(other is HttpVersion) {
            if(this.name != other.name) {
                return false
            } else if(this.major != other.major) {
                return false
            } else {
                return this.minor == other.minor
            }
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal versions hash alike:
        // HTTP/1.1 gives (h*31+1)*31+1, where h is the hash of "HTTP".
        return (this.name.hashCode() * 31 + this.major) * 31 + this.minor
    }

    override fun toString(): String {
        // HTTP_1_1 prints as HTTP/1.1.
        return this.name + '/' + this.major + '.' + this.minor
    }
}
