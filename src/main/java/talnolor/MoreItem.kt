/*
 * A serializable entry that pairs a Feature with an optional left icon, title and description,
 * each null when absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.config.more.Item")
data class MoreItem(val feature: Feature, val iconLeft: String? = null, val title: String? = null, val description: String? = null) {
    override fun toString(): String =
        "Item(feature=$feature, iconLeft=$iconLeft, title=$title, description=$description)"
}
