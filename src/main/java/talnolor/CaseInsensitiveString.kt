/*
 * Wraps a string so that equals ignores case, and caches the hash of its Locale.ROOT lowercase
 * form so values that differ only in case hash alike.
 */
package talnolor

import java.util.Locale

class CaseInsensitiveString(@JvmField val content: String) {
    @JvmField
    val hash: Int

    init {
        val lowerCase = content.lowercase(Locale.ROOT)
        hash = lowerCase.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        val that = other as? CaseInsensitiveString ?: return false
        return that.content.equals(content, ignoreCase = true)
    }

    override fun hashCode(): Int = hash

    override fun toString(): String = content
}
