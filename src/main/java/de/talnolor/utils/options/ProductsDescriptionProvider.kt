/*
 * Summarises which transport modes a products filter selects, as one display string. The
 * constructor sorts labels into selected and deselected lists from one of three sources: a single
 * bool option, the stored product selection for a PRODUCTS option, or a group's children, which it
 * recurses into through OptionDescriptionProviderFactory. getOptionsDescription turns those lists
 * into the shorter of a positive or negative phrase and appends the texts of non-product children.
 * The lists are filled once in init and only read afterwards.
 */
package de.talnolor.utils.options

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.ProductFilter
import de.talnolor.utils.HafaslibUtils
import de.talnolor.utils.OptionDescriptionProvider
import talnolor.BoolValue
import talnolor.FilterOptionsStore
import talnolor.GroupOption
import talnolor.TalnolorRequestParams
import talnolor.OptionUiDefinition
import talnolor.SingleOption
import talnolor.StationBoardRequestParams
import talnolor.ValueStore2

/**
 * Returns a description for the selected transport modes filter (product filter).
 *
 * @param context an Android context.
 * @param option the UI definition for the option.
 * @param searchOptions search options to obtain product configuration.
 * @param showAll if true, the description is built even if the default settings are used.
 * @param withDefaults passed on to the providers of grouped options.
 * @param products a list of selectable products.
 * @param requestOptions the current option settings.
 */
open class ProductsDescriptionProvider(
    private val context: Context,
    private val option: OptionUiDefinition,
    private val searchOptions: TalnolorRequestParams,
    private val showAll: Boolean,
    private val withDefaults: Boolean,
    private val products: List<ProductFilter>,
    private val requestOptions: ValueStore2?
) : OptionDescriptionProvider {

    /**
     * Titles of selected and deselected products; which of the two lists is empty decides the
     * wording of the description.
     */
    private val positiveLabels = ArrayList<String>()
    private val negativeLabels = ArrayList<String>()
    /**
     * Finished descriptions of group children that are not product providers, appended after the
     * products text.
     */
    private val extraDescriptions = ArrayList<String>()

    init {
        if (option is SingleOption) {
            val key = option.key
            // Only a BoolValue option with a resolved Boolean contributes; false puts the option's
            // label into the negative list, true into the positive one.
            if (requestOptions != null && requestOptions.options.getOption(key) is BoolValue) {
                (requestOptions.resolveValue(key, true) as Boolean?)?.let {
                    if (!it) negativeLabels.add(
                        RequestOptionsUtils.getOptionDescriptionLabel(
                            context,
                            option
                        )
                    ) else positiveLabels.add(
                        RequestOptionsUtils.getOptionDescriptionLabel(
                            context,
                            option
                        )
                    )
                }
            }
        } else if (option is GroupOption) {
            for (ne in option.children) {
                val descProvider = OptionDescriptionProviderFactory.createDescriptionProvider(
                    context,
                    ne,
                    searchOptions,
                    showAll,
                    withDefaults,
                    products,
                    requestOptions
                )
                // Nested product providers hand over their raw labels, so all product children of
                // a group merge into one summary instead of several.
                if (descProvider is ProductsDescriptionProvider) {
                    positiveLabels.addAll(descProvider.positiveLabels)
                    negativeLabels.addAll(descProvider.negativeLabels)
                    extraDescriptions.addAll(descProvider.extraDescriptions)
                } else {
                    val desc = descProvider.getOptionsDescription()

                    if (desc.isNotEmpty()) {
                        extraDescriptions.add(desc)
                    }
                }
            }
        } else if (option.type === OptionUiDefinition.OptionKind.PRODUCTS) {
            // Station board requests load the station board filter set; every other request type
            // loads the trip search set.
            val useCaseType =
                if (searchOptions is StationBoardRequestParams) FilterOptionsStore.ProductFilterUseCase.STB_OPTIONS
                else FilterOptionsStore.ProductFilterUseCase.TRIP_SEARCH_OPTIONS
            val filter =
                FilterOptionsStore.load(context, useCaseType, products)
            val usedProducts = searchOptions.productsField
            for (filterOption in filter.options) {
                // When the request has no products field, each filter option counts with its
                // default selection.
                val selected: Boolean = if (usedProducts == null) {
                    filterOption.defaultSelected
                } else {
                    usedProducts.isSelected(filterOption.parseValue())
                }
                if (selected) positiveLabels.add(filterOption.title) else negativeLabels.add(
                    filterOption.title
                )
            }
        }
    }

    /**
     * Reports whether an option still holds its default settings, using the same three cases as
     * init; each call for a group builds fresh child providers through the factory.
     */
    private fun isDefault(ne: OptionUiDefinition): Boolean {
        if (ne is SingleOption) {
            return if (requestOptions == null) true else requestOptions.resolveValue(
                ne.key,
                false
            ) == null
        } else if (ne is GroupOption) {
            for (ne1 in ne.children) {
                val descProvider = OptionDescriptionProviderFactory.createDescriptionProvider(
                    context,
                    ne1,
                    searchOptions,
                    showAll,
                    withDefaults,
                    products,
                    requestOptions
                )
                // Only product providers among the children are checked; a group is non-default as
                // soon as one of them is, and other kinds of children never count.
                if (descProvider is ProductsDescriptionProvider) {
                    if (!descProvider.isDefault(ne1)) {
                        return false
                    }
                }
            }
            return true
        } else if (ne.type === OptionUiDefinition.OptionKind.PRODUCTS) {
            return HafaslibUtils.hasDefaultProducts(searchOptions)
        }
        return true
    }

    override fun getOptionsDescription(): String {
        var desc = ""
        val positive = positiveLabels
        val negative = negativeLabels
        // The products text is built only when showAll is set or the settings differ from the
        // defaults; extra descriptions are appended in either case.
        if (showAll || !isDefault(option)) {
            if (positive.isNotEmpty() || negative.isNotEmpty()) {
                // With only selected labels, one label gives the positive phrase and two or more
                // give the all text; with only deselected labels, one gives the negative phrase
                // and more give the none text, or a dedicated string for one specific nameKey.
                if (negative.isEmpty()) {
                    desc = if (positive.size == 1) context.getString(
                        R.string.haf_products_positive,
                        positive[0]
                    ) else {
                        context.getString(R.string.haf_products_all)
                    }
                } else if (positive.isEmpty()) {
                    desc = if (negative.size == 1) context.getString(
                        R.string.haf_products_negative,
                        negative[0]
                    ) else {
                        if ("rejseplanen_alt_products" == option.nameKey) context.getString(R.string.rejseplanen_no_alt_products) else context.getString(
                            R.string.haf_products_none
                        )
                    }
                } else {
                    val posDesc = StringBuilder(
                        context.getString(R.string.haf_products_positive, positive[0])
                    )
                    for (i in 1 until positive.size) {
                        posDesc.append(", ").append(positive[i])
                    }
                    val negDesc = StringBuilder(
                        context.getString(R.string.haf_products_negative, negative[0])
                    )
                    for (i in 1 until negative.size) {
                        negDesc.append(", ").append(negative[i])
                    }
                    // Example: positive Bus and Train with negative Ferry give the positive phrase
                    // with Bus followed by ", Train", and the negative phrase with Ferry; the
                    // shorter one wins, and on equal length the negative phrase is used.
                    if (posDesc.length < negDesc.length) {
                        desc = posDesc.toString()
                    } else {
                        desc = negDesc.toString()
                    }
                }
            }
        }
        val descBuf = StringBuilder(desc)
        for (description in extraDescriptions) {
            // The divider is added only once the buffer holds text, so an empty products text with
            // extras A and B yields A, divider, B, with no leading divider.
            if (descBuf.isNotEmpty()) descBuf.append(context.getString(R.string.haf_options_divider))
            descBuf.append(description)
        }
        return descBuf.toString()
    }

}
