package de.talnolor.tariff

import kotlinx.serialization.Serializable
import talnolor.Message

/**
 * A titled group of a connection tariff's info boxes (TariffLinkFactory.createTariffGroups), with
 * the group's messages; the tariff screen takes it from its arguments.
 */
@Serializable
class TariffInfoBoxGroupDefinition(
    val title: String? = null,
    val elements: List<TariffInfoBoxGroupElement> = emptyList(),
    val messages: List<Message> = emptyList(),
)

/** An info box of a group with the link its content opens. */
@Serializable
class TariffInfoBoxGroupElement(
    val externalLink: ExternalLink? = null,
    val tariffInfoBox: TariffInfoBox,
)
