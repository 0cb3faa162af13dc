/*
 * Turns a Tariff and its Connection into display models: ticket definitions, tariff lists grouped
 * by leg, info-box groups and external links. createTariffTicket builds one ticket with its
 * resolved link, and createTariffInfo and createTariffGroups both build on it. createExternalLink
 * handles a single TariffSource and returns null unless its content type is a direct link type;
 * createConnectionLink wraps it with the connection's tariff and request params. A fare's start
 * section falls back to the enclosing leg or fare set when unset, and is then resolved against the
 * connection with findBySelector.
 */
package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffDefinition
import de.talnolor.tariff.TariffGroup
import de.talnolor.tariff.TariffInfoBox
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tariff.TariffInfoBoxGroupElement
import de.talnolor.tariff.TariffList
import de.talnolor.tariff.TariffTicketDefinition
import de.talnolor.utils.TariffUtils

object TariffLinkFactory {

    /**
     * Returns null when the source or its content is missing or the type is not a direct link
     * type. Otherwise the link is resolved and given a ticket definition. For TARIFF_XBOOK that
     * definition is built from the tariff's fares. For other types it is built from converted
     * product data and, only for TARIFF_WEBVIEW, the connection's reconstruction key.
     */
    @JvmStatic
    fun createExternalLink(context: Context, tariffSource: TariffSource?, tariff: Tariff?, connection: Connection?): ExternalLink? {
        if (tariffSource == null) return null
        val contentObj = tariffSource.content ?: return null
        val type = contentObj.type
        if (!ExternalLinkFactory.isDirectLinkType(type)) return null
        val definition: TariffDefinition?
        val externalLink: ExternalLink = ExternalLinkFactory.resolveExternalLink(tariffSource, tariff)
        // Product data is converted only when the content type declares a tariff product;
        // otherwise the ticket carries null.
        val tariffProductData = if (type != null && type.hasTariffProduct()) {
            TariffLinkUtils.convertTariff(tariff, contentObj.content, type)
        } else null
        val reconstrKey = connection?.reconstructionKey
        val webViewReconstrKey = if (type == ContentType.TARIFF_WEBVIEW) reconstrKey else null
        definition = if (ContentType.TARIFF_XBOOK == type) {
            // The try covers a null tariff (the !! throws) and an empty leg or fare list (first()
            // throws). Any of these leaves definition null, so the link gets a null ticket
            // definition instead of the call failing.
            try {
                // The ticket is taken from the first fare of the first leg
                val section = tariff!!.legs.first().fares.first()
                val name = section.name
                val price = section.price
                val description = section.description
                val iconName = section.iconName
                TariffDefinition(TariffTicketDefinition(
                        name = name,
                        description = description,
                        iconName = iconName,
                        price = TariffUtils.getCurrencyString(context, price),
                        priceSuffix = price?.suffix,
                        pricePrefix = price?.prefix,
                        startSection = if (connection != null) connection.findBySelector(section.startSection) else null))
            } catch (e: Exception) {
                null
            }
        } else {
            TariffDefinition(TariffTicketDefinition(productData = tariffProductData, reconstructionKey = webViewReconstrKey), externalLink)
        }
        // The link is returned even when definition is null.
        externalLink.setTariffTicketDefinition((definition?.ticketDefinition))
        externalLink.setConnection(connection)
        return externalLink
    }

    /**
     * Returns null when the connection has no tariff or when createExternalLink rejects the
     * tariff's source; otherwise the returned link also carries requestParams.
     */
    @JvmStatic
    fun createConnectionLink(context: Context, connection: Connection, requestParams: NavigationConfig?): ExternalLink? {
        val tariff = connection.tariff
        var externalLink: ExternalLink? = null
        if (tariff != null) {
            val link = createExternalLink(context, tariff.source, tariff, connection)
            if (link != null) {
                link.setConnection(connection)
                link.setRequestParams(requestParams)
                externalLink = link
            }
        }
        return externalLink
    }

    /**
     * Builds one group definition per tariff group and one element per info box in it; a null
     * tariff or null groups give an empty list. Tickets are built against connection.tariff, not
     * the tariff argument; only the element link at the end uses the tariff argument.
     */
    @JvmStatic
    fun createTariffGroups(context: Context, tariff: Tariff?, connection: Connection): ArrayList<TariffInfoBoxGroupDefinition> {
        val tariffGroups = tariff?.groups ?: return ArrayList()

        return tariffGroups.mapTo(ArrayList()) { group ->
            val title = group.caption
            val elements = group.tariffInfoBoxList.map { infobox ->
                val passengers = infobox.messages.map { it }
                // Names come from the sections the selectors find; a selector that matches nothing
                // gives a null name.
                val startName = connection.findBySelector(infobox.fromSection)?.departureLocation?.location?.name
                val endName = connection.findBySelector(infobox.toSection)?.arrivalLocation?.location?.name
                val connectionTariff = connection.tariff
                // Fare sets that are null or yield no tickets are dropped by mapNotNull; a null
                // fareSetList gives an empty list.
                val groups = infobox.fareSetList?.mapNotNull { fareStruct ->
                    val tariffList = ArrayList<TariffDefinition>()
                    if (fareStruct != null) {
                        fareStruct.fares?.forEach { fare ->
                            // A start section without a section id and with a negative index counts as unset
                            val startSection = fare.startSection.takeUnless { it.secId == null && it.secIndex <= -1 }
                                ?: fareStruct.startSection
                            // Each ticket of a fare becomes its own TariffDefinition, and the
                            // fare's messages, resolved start section and link are copied onto
                            // each one.
                            fare.tickets.forEach { ticket ->
                                val externalContent = fare.externalContent
                                // Unlike in createTariffInfo, this fare link is not given the
                                // connection or the ticket definition.
                                val link = if (externalContent != null) ExternalLinkFactory.resolveExternalLink(externalContent, connectionTariff) else null
                                val tariffDefinition = createTariffTicket(context, connectionTariff, ticket, connection, fare.iconName)
                                tariffDefinition.messages = fare.messages
                                val tariffTicketDefinition: TariffTicketDefinition? = tariffDefinition.ticketDefinition
                                tariffTicketDefinition?.startSection = connection.findBySelector(startSection)
                                tariffDefinition.externalLink = link
                                tariffList.add(tariffDefinition)
                            }
                        }
                    }
                    if (tariffList.isNotEmpty()) {
                        TariffGroup(fareStruct?.name, fareStruct?.description, tariffList,
                            fareStruct?.iconName,
                            ArrayList())
                    } else null
                } ?: ArrayList()
                // Resolved again for every info box from the same connection-level source, so all
                // boxes get an equal list link.
                val tariffSource = connectionTariff?.externalLinkSource
                val externalLink = if (connectionTariff != null && tariffSource != null)
                    ExternalLinkFactory.resolveExternalLink(tariffSource, connectionTariff)
                else null
                val tariffDisplay = TariffList(groups, externalLink = externalLink, messages = connectionTariff?.messages ?: ArrayList())
                val price = infobox.price
                val tariffInfoBox = TariffInfoBox(passengers, infobox.title, infobox.subline,
                    startName, endName,
                    infobox.icon,
                    TariffUtils.getCurrencyString(context, price),
                    price?.prefix, price?.suffix,
                    infobox.description,
                    tariffDisplay,
                    infobox.fareSetList.toList())
                // The element link comes from the info box's own external content through
                // createExternalLink, so it is null unless that content has a direct link type.
                TariffInfoBoxGroupElement(createExternalLink(context, infobox.externalContent, tariff, connection), tariffInfoBox)
            }
            TariffInfoBoxGroupDefinition(title, elements, group.messages)
        }
    }

    /**
     * Groups ticket definitions by leg; a leg that keeps no tickets adds no group. A null tariff
     * gives an empty list that still shows in details. Example: a leg with ticket A
     * (showInOverview true) and ticket B (false) sets both flags; with overviewOnly the group
     * holds only A, otherwise it holds A and B.
     */
    @JvmStatic
    fun createTariffInfo(context: Context, tariff: Tariff?, overviewOnly: Boolean, connection: Connection?): TariffList {
        val result = ArrayList<TariffGroup>()
        // Both flags are set before the overviewOnly skip, so they describe every ticket in the
        // tariff, not only the tickets kept.
        var hasHiddenTickets = false
        var hasOverviewTickets = false
        if (tariff == null) {
            return TariffList(result, false, false, null, null, null, null, ArrayList(), showInDetails = true)
        }
        for (leg in tariff.legs) {
            val list = ArrayList<TariffDefinition>()
            for (fare in leg.fares) {
                // A start section without a section id and with a negative index counts as unset
                val startSection = fare.startSection.takeUnless { it.secId == null && it.secIndex <= -1 }
                    ?: leg.startSection
                for (ticket in fare.tickets) {
                    if (!ticket.showInOverview) {
                        hasHiddenTickets = true
                        // Tickets hidden from the overview are skipped in overview mode
                        if (overviewOnly) {
                            continue
                        }
                    } else {
                        hasOverviewTickets = true
                    }
                    val tariffDefinition = createTariffTicket(context, tariff, ticket, connection, fare.iconName)
                    val ticketDefinition = tariffDefinition.ticketDefinition
                    val externalContent = fare.externalContent
                    // A fare link is made only when the fare has external content; it gets the
                    // connection and this ticket's definition.
                    val externalLink = if (externalContent != null) {
                        val externalLink = ExternalLinkFactory.resolveExternalLink(externalContent, tariff)
                        externalLink.setConnection(connection)
                        externalLink.setTariffTicketDefinition(ticketDefinition)
                        externalLink
                    } else null
                    // Without a connection the start section stays null.
                    ticketDefinition?.startSection = if (connection != null) connection.findBySelector(startSection) else null
                    tariffDefinition.externalLink = externalLink
                    list.add(tariffDefinition)
                }
            }
            if (!list.isEmpty()) {
                val name = leg.name
                val passengers = leg.messages
                val description = leg.description
                val iconName = leg.iconName
                result.add(TariffGroup(name, description, list, iconName, passengers))
            }
        }
        // Each of the four tariff-level links goes through createExternalLink, so each one is null
        // when its source is missing or is not a direct link type.
        return TariffList(result, hasOverviewTickets, hasHiddenTickets,
            createExternalLink(context, tariff.externalLinkSource, tariff, connection),
            createExternalLink(context, tariff.overviewSource, tariff, connection),
            createExternalLink(context, tariff.stickySource, tariff, connection),
            createExternalLink(context, tariff.quickSource, tariff, connection),
            tariff.messages,
            showInDetails = tariff.showInDetails)
    }

    /**
     * Links ticket and link both ways: the TariffDefinition holds the resolved link, and the link
     * holds the ticket definition. Without a buttonText the localized buy label is used and
     * defaultButtonText is true. The reconstruction key is passed only for TARIFF_WEBVIEW links.
     * Product data is converted only when the link type has a tariff product and tariff is
     * non-null.
     */
    @JvmStatic
    fun createTariffTicket(context: Context, tariff: Tariff?, ticketInfo: TariffTicket2, connection: Connection?, iconName: String?): TariffDefinition {
        val buttonText = ticketInfo.buttonText ?: context.getString(R.string.haf_ticket_buy)
        val defaultButtonText = ticketInfo.buttonText == null
        val externalLink = ExternalLinkFactory.resolveExternalLink(ticketInfo.externalContent, tariff)
        externalLink.setConnection(connection)
        val reconstrKey = connection?.reconstructionKey
        val webViewReconstrKey = if (externalLink.getType() == ContentType.TARIFF_WEBVIEW) reconstrKey else null
        val externalLinkType = externalLink.getType()
        val tariffProductData = if (externalLinkType != null && externalLinkType.hasTariffProduct() && tariff != null) {
            TariffLinkUtils.convertTariff(tariff, externalLink.getContent(), externalLink.getType())
        } else null
        val price = ticketInfo.price
        val tariffTicket = TariffTicketDefinition(
            ticketInfo.name,
            ticketInfo.description,
            ticketInfo.details,
            iconName,
            TariffUtils.getCurrencyString(context, price),
            price?.suffix,
            price?.prefix, buttonText, tariffProductData, webViewReconstrKey,
            defaultButtonText = defaultButtonText,
            filterProperties = ticketInfo.filterProperties
        )
        val ticketDefinition = TariffDefinition(tariffTicket, externalLink)
        externalLink.setTariffTicketDefinition(tariffTicket)
        return ticketDefinition
    }
}

/** The tariff lists of a location's or a connection's tariff, as the station board builds them: [TariffLinkFactory.createTariffInfo]. */
object TariffLists {
    @JvmStatic
    fun create(context: Context, tariff: Tariff?, overviewOnly: Boolean, connection: Connection?): TariffList =
        TariffLinkFactory.createTariffInfo(context, tariff, overviewOnly, connection)
}
