package talnolor

import android.content.Context
import de.talnolor.app.MainConfig

/**
 * The options group of the trip request: the products, the vias, the anti-vias, one entry for each
 * request option of the request options configuration (checkbox, choice or number by its kind) and
 * the line filter, limited as the options screens' definitions are to what the configuration offers.
 */
class JourneyOptionsUiFactory {
    fun createOptionsUi(context: Context, requestHolder: RequestHolder<NavigationConfig>): GroupOption {
        val options = MainConfig.instance.getOptionsConfig().options
        val children = mutableListOf<OptionUiDefinition>(
            OptionUiDefinitionImpl(type = OptionUiDefinition.OptionKind.PRODUCTS),
            OptionUiDefinitionImpl(type = OptionUiDefinition.OptionKind.VIA),
            OptionUiDefinitionImpl(type = OptionUiDefinition.OptionKind.ANTIVIA),
        )
        for ((key, option) in options) {
            val valueType = when (option) {
                is BoolRequestOption -> OptionUiDefinition.ValueType.BOOL
                is SelectionRequestOption -> OptionUiDefinition.ValueType.ENUM
                else -> OptionUiDefinition.ValueType.NUMBER
            }
            val labels = (option as? SelectionRequestOption)?.values?.map { "haf_option_${key}_$it" } ?: emptyList()
            children += SingleOption(key, nameId = "haf_option_$key", valueType = valueType, labels = labels)
        }
        children += OptionUiDefinitionImpl(type = OptionUiDefinition.OptionKind.LINEFILTER)
        return OptionDefinitionFilter.filterAvailable(GroupOption(children = children), options.keys) ?: GroupOption()
    }
}
