package de.talnolor.tariff

import kotlinx.serialization.Serializable
import talnolor.Message

/**
 * A tariff as the tariff screens show it (TariffLinkFactory.createTariffInfo builds it from a
 * connection's or a location's tariff): its groups of tickets, whether tickets are shown in the
 * overview or hidden from it, its links (the tariff's own, the overview, sticky and quick action
 * links) and its messages.
 */
@Serializable
class TariffList(
    @JvmField val tariffGroups: List<TariffGroup> = emptyList(),
    @JvmField val hasOverviewTickets: Boolean = false,
    @JvmField val hasHiddenTickets: Boolean = false,
    @JvmField val externalLink: ExternalLink? = null,
    @JvmField val overviewActionExternalLink: ExternalLink? = null,
    @JvmField val stickyActionExternalLink: ExternalLink? = null,
    @JvmField val quickActionExternalLink: ExternalLink? = null,
    @JvmField val messages: List<Message> = emptyList(),
    @JvmField val showInDetails: Boolean = true,
)

/** A group of a tariff's tickets (a leg's or a fare set's): its name, description, icon and messages. */
@Serializable
class TariffGroup(
    @JvmField val name: String?,
    @JvmField val description: String?,
    @JvmField val tariffs: List<TariffDefinition>,
    @JvmField val iconName: String?,
    @JvmField val messages: List<Message>,
)
