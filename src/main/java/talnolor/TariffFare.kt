/*
 * Serializable fare record with name, texts, icon, tickets, price, external content, filter
 * properties, start and target fare sections, and its child messages. Every property has a
 * default, so decoding succeeds when any key is absent, and the fixed serial name sets its
 * serialized type name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
@SerialName("de.talnolor.model.TariffFare")
data class TariffFare(
    override val messages: List<Message> = arrayListOf(),
    val name: String? = null,
    val description: String? = null,
    val details: String? = null,
    val iconName: String? = null,
    val tickets: List<TariffTicket2> = arrayListOf(),
    val price: TariffPrice? = null,
    val externalContent: ExtCont? = null,
    val infoExternalContent: ExtCont? = null,
    val filterProperties: Map<String, List<String>?> = hashMapOf(),
    val isFromPrice: Boolean = false,
    val startSection: FareSection = (FareSection()),
    val targetSection: FareSection = (FareSection())
) : ChildMessageItem

/** A fare under the name a fare set's serializer reads its fares by. */
typealias TariffSegment = TariffFare
