package talnolor

/**
 * The tariff screen's filter configuration: its filters in groups, one group a row of the filter
 * area.
 */
class TariffConfig(@JvmField val filterGroups: List<List<TariffFilter>>)
