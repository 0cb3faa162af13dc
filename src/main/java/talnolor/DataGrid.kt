/*
 * Serializable grid of nullable strings with a type and an optional title. Equality and hashing
 * compare the nested arrays by content, because arrays on their own compare by identity.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.DynamicDataGrid")
class DataGrid(
    val type: String,
    val title: String?,
    val entries: Array<Array<String?>>,
) {
    /**
     * Builds an empty height-by-width grid; for example, 2 and 3 give two rows of three nulls.
     */
    constructor(type: String, height: Int, width: Int, title: String?) : this(type, title, Array(height) { Array<String?>(width) { null } })

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataGrid) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (!entries.contentDeepEquals(other.entries)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + entries.contentDeepHashCode()
        return result
    }
}
