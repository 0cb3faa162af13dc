/*
 * Exposes the option handlers as a read-only map and turns the values selected in
 * requestOptionManager into search settings and journey filters. Persisted handlers read their
 * value through resolveValue, others through getValue or resolveValue with a true flag.
 */
package talnolor

import kotlinx.serialization.json.Json
import talnolor.JourneyFilterMode as FilterType

class RequestOptionsMap internal constructor(
    private val optionsHandlers: Map<String, OptionHandler>,
    private val requestOptionManager: ValueStore2,
    private val defaultRequestProducts: ProductMask,
) : Map<String, OptionHandler> by optionsHandlers, RequestFilterSource {
    override fun addJourneyFilters(journeyFilters: ArrayList<JourneyFilter>, products: ProductMask?) {
        journeyFilters.add(JourneyFilter(FilterCategory.PROD, FilterType.BIT, (products ?: defaultRequestProducts).toString(), 0x06))
    }

    /**
     * False when there is no "baim" handler or no value resolves; any value other than
     * "notBarrierfree" counts as barrier free.
     */
    override fun isBarrierfree(): Boolean =
        this["baim"]
            ?.run { if (persisted) requestOptionManager.resolveValue("baim") else requestOptionManager.resolveValue("baim", true) }
            ?.let { it != "notBarrierfree" }
            ?: false

    override fun applyOptions(options: SearchOptions) {
        with(requestOptionManager) {
            options.run {
                // A value that is not an Int leaves the matching field as it was; a true
                // directConnection forces maxChangeCount to 0, whatever maxChangeCount holds.
                lowCost = getBoolean("lowCost")
                (resolveValue("minChangeTime") as? Int)?.let { minChangeTime = it }
                (resolveValue("changeSpeed") as? Int)?.let { changeSpeed = it }
                (resolveValue("additionalChangeTime") as? Int)?.let { additionalChangeTime = it }
                ((if (getBoolean("directConnection")) 0 else resolveValue("maxChangeCount")) as? Int)?.let {
                    maxChangeCount = it
                }
                // setUnsharpSearch is only ever called, never undone, while transferPreference is
                // set on every call.
                if (getBoolean("unsharpSearch")) { setUnsharpSearch() }
                transferPreference = if (getBoolean("longerTransfer")) TransferPreference.SLOW else TransferPreference.STD
            }
        }
    }

    override fun collectFilters(
        filterResult: ArrayList<JourneyFilter>,
        optionListResult: ArrayList<FilterOption>?,
    ) = with(requestOptionManager) {
        options.keys.forEach {
            val option = optionsHandlers[it] ?: return@forEach
            // A handler is skipped when no value resolves, when the value is the empty string, or
            // when its requiredValue is set and differs from the value.
            val selectedValue = (if (option.persisted) resolveValue(it) else getValue(it)) ?: return@forEach
            if (selectedValue == "") return@forEach
            option.requiredValue?.takeIf { it != selectedValue }?.let { return@forEach }
            // The substitution is plain text over the whole JSON: with a template of "{v}" and a
            // selected value of 5, every "{v}" in the encoded handler becomes "5" before decoding.
            // Handlers with neither child options nor filters are used unchanged.
            val updatedOption = option.template
                ?.takeIf { option.childOptions.isNotEmpty() || option.filters.isNotEmpty() }
                ?.let {
                    // substitute the selected value for the template in the serialized option
                    Json.decodeFromString(
                        OptionHandler.serializer(),
                        Json.encodeToString(OptionHandler.serializer(), option).replace(it.toString(), selectedValue.toString()),
                    )
                }
                ?: option
            // apply params
            filterResult += updatedOption.filters
            optionListResult?.addAll(updatedOption.childOptions)
        }
    }

}

/** The trip search options built from the app's own options configuration, as the client factory names them. */
typealias LocalTripSearchOptions = RequestOptionsMap

/** The selected request option values (a value store over the options configuration), as the client factory names them. */
typealias HIMSearchSelection = ValueStore2
