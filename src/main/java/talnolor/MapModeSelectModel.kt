/*
 * Holds one selectable map mode entry and writes out equality, hashing and text form by hand over
 * all four properties.
 */
package talnolor

internal data class MapModeSelectModel(
    val id: String,
    val previewImage: Int,
    val title: String,
    val selected: Boolean
) {
    /**
     * Compares the same four fields that hashCode combines, so models that are equal always share
     * a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapModeSelectModel) return false
        if (id != other.id) return false
        if (title != other.title) return false
        return if (previewImage != other.previewImage) false else selected == other.selected
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + previewImage.hashCode()
        return result * 31 + selected.hashCode()
    }

    /**
     * Lists title before previewImage, which differs from the constructor order.
     */
    override fun toString(): String {
        return "MapModeSelectModel(id=" + id + ", title=" + title + ", previewImage=" + previewImage +
                ", selected=" + selected + ")"
    }
}
