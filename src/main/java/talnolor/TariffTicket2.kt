package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A ticket of a fare (TariffFare.tickets) as the tariff link factory reads it: its texts, the buy
 * button's text (null for the default one), its price, the link that sells it, its filter
 * properties and whether the tariff overview shows it.
 */
@Serializable
@SerialName("de.talnolor.model.TariffTicket")
data class TariffTicket2(
    val name: String? = null,
    val description: String? = null,
    val details: String? = null,
    val buttonText: String? = null,
    val price: TariffPrice? = null,
    val externalContent: ExtCont? = null,
    val filterProperties: Map<String, List<String>?> = emptyMap(),
    val showInOverview: Boolean = true,
)
