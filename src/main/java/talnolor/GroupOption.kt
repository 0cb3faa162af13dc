package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of options entries, shown inline, under a header or behind a button; the root group of
 * a screen definition also names the screen's title, tracking name and profile key prefix.
 */
@Serializable
class GroupOption(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val summary: String? = null,
    val caption: String? = null,
    override val descriptionProvider: OptionType = OptionType.DEFAULT,
    val selected: Boolean = false,
    val enabled: Boolean = true,
    override val tooltips: List<OptionTooltip> = emptyList(),
    val groupType: DisplayType = DisplayType.INLINE,
    val groupKey: String? = null,
    val children: List<@Serializable(with = ItemSerializerSelector::class) OptionUiDefinition> = emptyList(),
    val expanded: Boolean = false,
    val titleResourceName: String? = null,
    val trackingName: String? = null,
    @JvmField val keyPrefix: String? = null,
    override val descriptionId: String? = null,
    override val contentDescriptionId: String? = null,
    override val isConstraintDisablesOption: Boolean = false,
    override val type: OptionKind = OptionKind.GROUP,
    @SerialName("addDividers")
    val showDividers: Boolean = false,
    val infoText: String? = null,
) : OptionUiDefinition() {
    /** The group's entries, under the name the Java description providers read. */
    @kotlinx.serialization.Transient
    @JvmField
    val options: List<OptionUiDefinition> = children

    override fun getNameId(): String? = title

    /** A group has something to set when one of its entries has. */
    override fun isApplicable(valueStore: ValueStore2): Boolean = children.any { it.isApplicable(valueStore) }

    enum class DisplayType { INLINE, HEADER, BUTTON }
}
