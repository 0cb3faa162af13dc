/*
 * Builds the text that describes a trip request's options. getOptionsDescription builds the
 * request's options group, trims it when only profile options are wanted, and passes it with a
 * value store to a provider from OptionDescriptionProviderFactory. The setters change flags that
 * are read on each later call.
 */
package de.talnolor.utils

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.data.ProductFilter
import de.talnolor.utils.options.OptionDescriptionProviderFactory
import talnolor.ConnectionRequest2
import talnolor.GroupOption
import talnolor.JourneyOptionsUiFactory
import talnolor.OptionUiDefinition
import talnolor.RequestHolder
import talnolor.ValueStore2
import talnolor.getOptionsConfig

/**
 * Describes the options set in a trip request through the trip request's options group
 * (JourneyOptionsUiFactory) and the request option descriptions.
 */
class ConnectionOptionDescriptionProvider(
    private val context: Context,
    private val requestParams: ConnectionRequest2?,
    private val productFilters: List<ProductFilter>,
) : OptionDescriptionProvider {
    private var alwaysShowProducts = false
    private var showProfileOptions = false
    private var excludeVias = false

    fun setAlwaysShowProducts(alwaysShowProducts: Boolean) {
        this.alwaysShowProducts = alwaysShowProducts
    }

    /** Describes only what a profile keeps: the products and the request options (no vias, anti-vias or line filter). */
    fun setShowProfileOptions(showProfileOptions: Boolean) {
        this.showProfileOptions = showProfileOptions
    }

    fun setExcludeVias(excludeVias: Boolean) {
        this.excludeVias = excludeVias
    }

    override fun getOptionsDescription(): String {
        // Without a request there is nothing to describe, so the text is empty.
        val request = requestParams ?: return ""
        var group = JourneyOptionsUiFactory().createOptionsUi(context, RequestHolder(request))
        if (showProfileOptions) {
            // Only children of kind OPTION or PRODUCTS stay; all other kinds are dropped from the
            // group.
            group = GroupOption(children = group.children.filter {
                it.type == OptionUiDefinition.OptionKind.OPTION || it.type == OptionUiDefinition.OptionKind.PRODUCTS
            })
        }
        // The value store reads the request's values against the options of the app's main
        // configuration.
        val valueStore = ValueStore2(MainConfig.instance.getOptionsConfig().options, request)
        return OptionDescriptionProviderFactory.createDescriptionProvider(
            context, group, request, alwaysShowProducts, excludeVias, productFilters, valueStore
        ).optionsDescription
    }
}
