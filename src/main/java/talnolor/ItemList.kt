/*
 * Sealed option value listing allowed items; with no items, contains accepts anything while
 * indexOf always returns -1.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
sealed class ItemList : OptionValue() {
    abstract val values: List<*>

    open fun getItems(): List<*> = values

    final override val hasItems: Boolean
        get() = getItems().isNotEmpty()

    override operator fun contains(o: Any?): Boolean {
        // With items present this is plain list membership.
        return if (hasItems) getItems().contains(o) else true
    }

    fun indexOf(o: Any?): Int {
        return if (hasItems && o != null) getItems().indexOf(o) else -1
    }

    fun indexOf2(o: Any?): Int = indexOf(o)
}
