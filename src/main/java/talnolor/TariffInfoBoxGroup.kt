/*
 * Serializable group of tariff info boxes with optional caption and messages, whose expandable
 * children are the tariff info boxes themselves, returned unchanged.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.TariffInfoBoxGroup")
data class TariffInfoBoxGroup(
    override val messages: List<Message> = listOf(),
    val caption: String? = null,
    val tariffInfoBoxList: List<TariffInfoBox> = listOf()
) : ExpandableGroup {
    override fun getChildren(): List<ChildMessageItem> {
        return tariffInfoBoxList
    }
}
