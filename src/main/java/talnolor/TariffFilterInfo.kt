/*
 * Holds a tariff config, its filter defaults and whether the filter is valid.
 */
package talnolor

data class TariffFilterInfo(
        val config: TariffConfig,
        val tariffFilterState: TariffFilterDefaults,
        val hasValidFilter: Boolean,
        )
