/*
 * Serializable model for a tariff description and sort key. On construction it registers each
 * property with Lookups under the same three identifiers.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRmvTariffSortKeyProperties")
class HCIRmvTariffSortKeyProperties {
    var description: String? = null
    var sortKey: Int? = null

    init {
        Lookups.addKeys(this::description, "RMV.10", "RMV.11", "RMV.12")
        Lookups.addDelegates(this::sortKey, "RMV.10", "RMV.11", "RMV.12")
    }

    companion object
}
