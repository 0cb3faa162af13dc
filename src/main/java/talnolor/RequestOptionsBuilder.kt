/*
 * Fills a trip request's target and search options from a navigation config. applyOptions first
 * runs applyParams for the locations, via stops and transfer and walk settings, then sets the date
 * and time and the anti-via stops. Last, it merges filters in three steps: the filter source
 * configures the options, FilterBuilder appends the group, product, filter-screen and line
 * filters, and the filter source adjusts the included and excluded lists before they are written
 * back.
 */
package talnolor

import de.talnolor.utils.ByteArrayTools
import talnolor.JourneyFilterMode as FilterType

// The location as an HCI request names it
private fun Location.parse(): HciLocation = LocationConverter.toHciLocation(this)

internal class RequestOptionsBuilder(
    private val requestParams: NavigationConfig,
    private val optionsHandlers: RequestFilterSource,
) {
    // c may be null; then only the options are filled, and locations, date and time are skipped.
    fun applyOptions(c: RequestTarget?, options: SearchOptions) {
        applyParams(c, options)
        val requestParams = requestParams
        // Date and time both come from the single requestTime value.
        c?.apply {
            setDate(requestParams.requestTime)
            setTime(requestParams.requestTime)
        }
        val viaList = mutableListOf<AntiViaStop>()
        // Only indices below the flag's maximum are read, and null slots are skipped, so a stop at
        // index 2 is kept even when index 1 is empty.
        for (i in 0 until FeatureFlags.instance.maxAntiViaCount()) {
            val element = requestParams.getAntiVia(i)
            if (element != null) {
                val loc = element.parse()
                viaList.add(
                    AntiViaStop().apply {
                        this.loc = loc
                        stat = AntiViaStatus.NCAVM
                    }
                )
            }
        }
        // With no anti-via stops, the setter is not called and the options keep whatever they
        // already held.
        if (viaList.size > 0) {
            options.setAntiViaStops(viaList)
        }
        val attributeFactory = optionsHandlers
        with(attributeFactory) { configure(options) }
        // These are copies, so later edits touch only these lists until they are set back on the
        // options.
        val attributes = ArrayList(options.getFilters())
        val excludedAttrs = ArrayList(options.getExcludedAttributes())

        FilterBuilder.addFilters(attributes, requestParams, attributeFactory)

        // adjustFilters runs after FilterBuilder, so it also sees the filters appended there.
        with(attributeFactory) { adjustFilters(attributes, excludedAttrs) }
        options.setFilters(attributes)
        options.setExcludedAttributes(excludedAttrs)
    }

    internal object FilterBuilder {
        /** The journey filters that a trip search of the request sends. */
        fun journeyFilters(config: NavigationConfig, m: RequestFilterSource): ArrayList<JourneyFilter> =
            ArrayList<JourneyFilter>().also { addFilters(it, config, m) }

        fun addFilters(
            connectionFilters: ArrayList<JourneyFilter>,
            config: NavigationConfig,
            m: RequestFilterSource,
        ) {
            if (config.group != null) {
                connectionFilters.add(
                    JourneyFilter(
                        FilterCategory.GROUP,
                        FilterType.INC,
                        config.group,
                        6
                    )
                )
            }

            with(m) { addProductFilters(connectionFilters, config.products) }

            // The filter screen's selection (filter id to the chosen option's value) goes out as the
            // journey filters of those ids; the products filter's value is a product mask bit string.
            config.filterSelection().forEach { (id, value) ->
                val type = FilterCategory.values().firstOrNull { it.toString() == id } ?: return@forEach
                val mode = if (type == FilterCategory.PROD) FilterType.BIT else FilterType.INC
                connectionFilters.add(JourneyFilter(type, mode, value, 6))
            }

            // The line filter is sent only when this flag is on (it defaults to off) and at least
            // one line is chosen; the lines go out as one string built with a comma separator,
            // included or excluded according to includeLines.
            if (FeatureFlags.instance.getBoolean("CONN_OPTIONS_ENABLE_LINE_FILTER", false)) {
                val selectedLines = config.lines
                if (selectedLines.isNotEmpty()) {
                    val selectedLinesString =
                        ByteArrayTools.toString(selectedLines.toTypedArray(), ",")
                    val lineFilterType =
                        if (config.includeLines) FilterType.INC else FilterType.EXC
                    connectionFilters.add(
                        JourneyFilter(
                            FilterCategory.LINE,
                            lineFilterType,
                            selectedLinesString,
                            6
                        )
                    )
                }
            }
        }
    }

    private fun applyParams(c: RequestTarget?, p: SearchOptions) {
        val requestParams = requestParams
        val startStation = requestParams.start
        val destinationStation = requestParams.destination
        // Start and destination are set only as a pair; if either one is missing, neither is set.
        if (c != null && startStation != null && destinationStation != null) {
            c.setStartLocations(listOf(startStation.parse()))
            c.setDestinationLocations(listOf(destinationStation.parse()))
        }

        val viaLocations = mutableListOf<ViaStop>()
        for (i in 0 until FeatureFlags.instance.maxViaCount()) {

            val viaLocation = requestParams.getVia(i)
            if (viaLocation != null) {
                val loc = viaLocation.parse()
                val stop =
                    ViaStop().apply {
                        this.loc = loc
                        dur = 0
                        stat = ViaStatus.EXR
                    }
                viaLocations.add(stop)
                // The stop is already in the list, so setting its duration here also updates the
                // listed entry; the 0 above is just the initial value.
                stop.dur = requestParams.getViaDuration(i)
            }
        }
        if (viaLocations.size > 0) {
            p.setViaStops(viaLocations)
        }
        // applyDefaults and finish run last, after the via stops and the transfer and walk
        // settings are on the options.
        p.setTransferSettings(requestParams.transferSettings)
        p.setWalkSettings(requestParams.walkSettings)
        p.applyDefaults()
        p.finish()
    }
}
