/*
 * Holds the serialized UI definition of one option. Every property has a default for when its key
 * is absent, and several keys are renamed, such as name, icon, addDividers and
 * constraintDisablesOption. The name is exposed only through getNameId, while the icon, url and
 * divider flag stay private. equals, hashCode and toString are written out by hand over all ten
 * properties, so all three must be kept in step when a property is added.
 */
package talnolor

import talnolor.OptionUiDefinition.OptionKind
import talnolor.OptionUiDefinition.OptionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.data.request.options.ui.OptionUiDefinitionImpl")
class OptionUiDefinitionImpl(
    override val type: OptionKind = OptionKind.OPTION,
    @SerialName("name")
    private val nameId: String? = null,
    @SerialName("description")
    override val descriptionId: String? = null,
    @SerialName("contentDescription")
    override val contentDescriptionId: String? = null,
    @SerialName("icon")
    private val iconId: String? = null,
    private val url: String? = null,
    override val descriptionProvider: OptionType = OptionType.DEFAULT,
    @SerialName("addDividers")
    private val isAddDividers: Boolean = false,
    @SerialName("constraintDisablesOption")
    override val isConstraintDisablesOption: Boolean = false,
    override val tooltips: List<OptionTooltip> = emptyList()
) : OptionUiDefinition() {

    override fun getNameId(): String? {
        return nameId
    }

    override fun equals(other: Any?): Boolean {
        // Lists such as tooltips compare by content, so two instances with equal tooltip lists
        // match.
        return this === other || other is OptionUiDefinitionImpl && type == other.type && nameId == other.nameId &&
                descriptionId == other.descriptionId && contentDescriptionId == other.contentDescriptionId &&
                iconId == other.iconId && url == other.url && descriptionProvider == other.descriptionProvider &&
                isAddDividers == other.isAddDividers && isConstraintDisablesOption == other.isConstraintDisablesOption &&
                tooltips == other.tooltips
    }

    override fun hashCode(): Int {
        // Folds each property in equals order with factor 31, with a null string contributing 0,
        // so equal objects hash alike.
        return ((((((((type.hashCode() * 31 + (nameId?.hashCode() ?: 0)) * 31 + (descriptionId?.hashCode() ?: 0)) * 31
                + (contentDescriptionId?.hashCode() ?: 0)) * 31 + (iconId?.hashCode() ?: 0)) * 31 + (url?.hashCode() ?: 0)) * 31
                + descriptionProvider.hashCode()) * 31 + isAddDividers.hashCode()) * 31 + isConstraintDisablesOption.hashCode()) * 31 + tooltips.hashCode()
    }

    override fun toString(): String {
        return "OptionUiDefinitionImpl(type=$type, nameId=$nameId, descriptionId=$descriptionId, contentDescriptionId=$contentDescriptionId, " +
                "iconId=$iconId, url=$url, descriptionProvider=$descriptionProvider, addDividers=$isAddDividers, " +
                "constraintDisablesOption=$isConstraintDisablesOption, tooltips=$tooltips)"
    }
}
