/*
 * Describes which server-info sections a request asks for: a list of keys plus one flag per
 * section, with value-based equals, hashCode and toString over all of them.
 */
package talnolor

class TalnolorServerInfoRequestParams(
    val keys: List<String> = emptyList(),
    val getConGroups: Boolean = false,
    val getEventGroups: Boolean = false,
    val getMapLayerConfig: Boolean = false,
    val getContentStyleTpl: Boolean = false,
    val getNetworkMapGroups: Boolean = false,
    val getFilterConfig: Boolean = false,
    val getRssFeedConfig: Boolean = false,
) {
    /**
     * Not a constructor parameter, so it is false for every instance; it still takes part in
     * equality, hashing and the string form.
     */
    val getRegions: Boolean = false
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TalnolorServerInfoRequestParams) {
            return false
        }
        val params = other
        // Equal only if the keys lists hold the same elements in the same order and all eight
        // flags match.
        return if (keys != params.keys || getRegions != params.getRegions || getConGroups != params.getConGroups || getEventGroups != params.getEventGroups || getMapLayerConfig != params.getMapLayerConfig || getContentStyleTpl != params.getContentStyleTpl || getNetworkMapGroups != params.getNetworkMapGroups || getFilterConfig != params.getFilterConfig || getRssFeedConfig != params.getRssFeedConfig) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Combines the same fields in the same order as equals using the 31-multiplier scheme, so
        // equal instances hash alike; e.g. empty keys start at 1, and getRegions false (1237)
        // makes 1*31+1237 = 1268.
        var result = keys.hashCode()
        result = result * 31 + getRegions.hashCode()
        result = result * 31 + getConGroups.hashCode()
        result = result * 31 + getEventGroups.hashCode()
        result = result * 31 + getMapLayerConfig.hashCode()
        result = result * 31 + getContentStyleTpl.hashCode()
        result = result * 31 + getNetworkMapGroups.hashCode()
        result = result * 31 + getFilterConfig.hashCode()
        result = result * 31 + getRssFeedConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "TalnolorServerInfoRequestParams(keys=$keys, getRegions=$getRegions, getConGroups=$getConGroups, " +
            "getEventGroups=$getEventGroups, getMapLayerConfig=$getMapLayerConfig, " +
            "getContentStyleTpl=$getContentStyleTpl, getNetworkMapGroups=$getNetworkMapGroups, " +
            "getFilterConfig=$getFilterConfig, getRssFeedConfig=$getRssFeedConfig)"
    }
}
