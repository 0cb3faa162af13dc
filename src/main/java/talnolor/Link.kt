/*
 * Serializable link model with value-based equality: toString, hashCode and equals all cover the
 * same six properties, so links with equal fields compare equal and hash alike.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Link")
class Link(
    val title: String? = null,
    val link: String,
    val type: LinkType,
    val headers: List<HeaderEntry>? = null,
    val status: Status2? = null,
    val icon: Graphic? = null
) {
    override fun toString(): String {
        return "Link(title=$title, link=$link, type=$type, headers=$headers, status=$status, icon=$icon)"
    }

    /**
     * Uses the usual multiply-by-31 fold in declaration order, and a null optional field adds 0 at
     * its step.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + link.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (headers?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false; headers,
     * status and icon use their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Link) return false

        if (title != other.title) return false
        if (link != other.link) return false
        if (type != other.type) return false
        if (headers != other.headers) return false
        if (status != other.status) return false
        if (icon != other.icon) return false

        return true
    }
}
