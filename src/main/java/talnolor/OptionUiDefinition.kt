package talnolor

import kotlinx.serialization.Serializable

/**
 * An entry of an options screen definition (options, groups, product and via pickers), read from
 * the screen's JSON definition; ItemSerializerSelector picks the kind by its "type".
 */
abstract class OptionUiDefinition {
    abstract val type: OptionKind
    abstract val descriptionId: String?
    abstract val contentDescriptionId: String?
    abstract val descriptionProvider: OptionType
    abstract val isConstraintDisablesOption: Boolean
    abstract val tooltips: List<OptionTooltip>

    abstract fun getNameId(): String?

    val nameKey: String?
        get() = getNameId()

    val descriptionKey: String?
        get() = descriptionId

    val descriptionLabel: String?
        get() = descriptionId

    fun tooltips(): List<OptionTooltip> = tooltips

    /** Whether the entry has something to set in the given options: entries of no option always. */
    open fun isApplicable(valueStore: ValueStore2): Boolean = true

    /** Whether the entry is shown with the given option values: one that its constraint disables stays shown. */
    fun isVisible(valueStore: ValueStore2?): Boolean = valueStore == null || isConstraintDisablesOption || isApplicable(valueStore)

    /** Whether the entry can be changed with the given option values. */
    fun isEnabled(valueStore: ValueStore2?): Boolean = valueStore == null || isApplicable(valueStore)

    /** The kind of entry, in the order the description providers and the definition filter use. */
    @Serializable
    enum class OptionKind { OPTION, GROUP, PRODUCTS, VIA, ANTIVIA, LINEFILTER, DIRECTION }

    /** How the entry's value is described in the summary of the options. */
    @Serializable
    enum class OptionType { DEFAULT, EMPTY, PRODUCTS, DURATION, DISTANCE }

    /** The control that sets an option's value. */
    @Serializable
    enum class ValueType { BOOL, ENUM, SLIDER, NUMBER, TEXT, RADIO }
}

typealias OptionItem = OptionUiDefinition

/**
 * A tooltip of an options entry: the name of its text resource, whether it points at the entry's
 * view (or, with a tag, at the view of that tag) or stands for the whole screen, and its priority.
 */
@Serializable
class OptionTooltip(
    val resourceName: String,
    val tag: String? = null,
    val kind: Kind = Kind.LOCAL,
    val duration: Int = 0,
) {
    @Serializable
    enum class Kind { LOCAL, GLOBAL }
}
