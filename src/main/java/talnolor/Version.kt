/*
 * Represents the fixed version 2.0.20 by one packed code, 131072 for major 2 plus 20 for the
 * patch, which equality, hashing and ordering all compare.
 */
package talnolor

class Version : Comparable<Version> {
    // 2.0.20 packed as (major shl 16) or (minor shl 8) or patch
    private val versionCode = 131092

    override fun toString() = "2.0.20"

    override fun compareTo(other: Version): Int = versionCode - other.versionCode

    override fun equals(other: Any?): Boolean {
        val otherVersion = other as? Version ?: return false
        return versionCode == otherVersion.versionCode
    }

    override fun hashCode() = versionCode

    companion object {
        val current = Version()
    }
}
