package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An options entry that sets the request option of its key, with the labels of its values.
 */
@Serializable
class SingleOption(
    @JvmField val key: String,
    override val type: OptionKind = OptionKind.OPTION,
    @SerialName("name")
    private val nameId: String? = null,
    @SerialName("description")
    override val descriptionId: String? = null,
    @SerialName("contentDescription")
    override val contentDescriptionId: String? = null,
    override val descriptionProvider: OptionType = OptionType.DEFAULT,
    @SerialName("constraintDisablesOption")
    override val isConstraintDisablesOption: Boolean = false,
    override val tooltips: List<OptionTooltip> = emptyList(),
    val valueType: ValueType = ValueType.BOOL,
    val labels: List<String> = emptyList(),
    val defaultLabel: String? = null,
    @SerialName("icon")
    val iconName: String? = null,
    val hideTitle: Boolean = false,
    @SerialName("addDividers")
    val showDividers: Boolean = false,
) : OptionUiDefinition() {
    /** The option's key, by which the options configuration names it. */
    val id: String
        get() = key

    override fun getNameId(): String? = nameId

    override fun isApplicable(valueStore: ValueStore2): Boolean = valueStore.isVisible(key)
}
