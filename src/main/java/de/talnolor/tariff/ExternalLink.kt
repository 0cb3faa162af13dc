/*
 * Holds one serializable link with a label, icon, content type and content, plus optional context
 * that callers attach after construction: a ticket definition, connection, request parameters,
 * location, info box and alternative link. The JvmName annotations rename the generated accessors,
 * so the explicit get and set functions below can keep bean-style names without a JVM clash.
 * isClickable and isAvailable decide from the type and the attached ticket definition whether the
 * link can be used.
 */
package de.talnolor.tariff

import android.content.Context
import de.talnolor.ticketing.TicketEosConnector
import talnolor.Connection
import talnolor.ConnectionRequest2
import talnolor.ConnectionRequestParamsSerializer
import talnolor.ContentType
import talnolor.ExternalLinkFactory
import talnolor.Location
import talnolor.ServiceLocator
import talnolor.TariffProductDataAdapter
import kotlinx.serialization.Serializable

@Serializable
data class ExternalLink(
    @get:JvmName("text")
    val text: String? = "",
    val iconName: String? = null,
    @get:JvmName("type")
    val type: ContentType? = ContentType.UNDEFINED,
    var provider: String? = null,
    @get:JvmName("content")
    val content: String? = null,
    @set:JvmName("assignTariffTicketDefinition")
    var tariffTicketDefinition: TariffTicketDefinition? = null,
    @set:JvmName("assignConnection")
    var connection: Connection? = null,
    @Serializable(with = ConnectionRequestParamsSerializer::class)
    @set:JvmName("assignRequestParams")
    var requestParams: ConnectionRequest2? = null,
    @set:JvmName("assignLocation")
    var location: Location? = null,
    var tariffInfoBox: TariffInfoBox? = null,
    var urlAppAlternativeExternalLink: ExternalLink? = null
) {

    /**
     * Leaves tariffTicketDefinition null, so a ticket-type link built this way is never available
     * unless a definition is set later.
     */
    constructor(
        text: String?,
        iconName: String?,
        type: ContentType?,
        content: String?
    ) : this(text, iconName, type, provider = null, content = content)

    // Always attaches a ticket definition carrying the given reference
    @JvmOverloads
    constructor(
        text: String?,
        iconName: String?,
        type: ContentType?,
        content: String?,
        providerName: String?,
        ticketReference: String? = null
    ) : this(text, iconName, type, provider = providerName, content = content) {
        tariffTicketDefinition = TariffTicketDefinition(ticketReference = ticketReference)
    }

    // The forms the link's callers read and set its members by.
    fun getText(): String? = text

    fun getType(): ContentType? = type

    fun getContent(): String? = content

    fun setTariffTicketDefinition(definition: TariffTicketDefinition?) {
        tariffTicketDefinition = definition
    }

    fun setRequestParams(params: ConnectionRequest2?) {
        requestParams = params
    }

    fun setConnection(connection: Connection?) {
        this.connection = connection
    }

    fun setLocation(location: Location?) {
        this.location = location
    }

    suspend fun isAvailable(context: Context): Boolean {
        // A null type is not treated as non-ticket; it falls through to the ticket-definition
        // checks below.
        if (type != null && !type.isTicketType()) {
            return true
        }

        if (tariffTicketDefinition == null) {
            return false
        }

        // A definition without product data cannot be judged, so the link counts as unavailable.
        val tariffProductData = tariffTicketDefinition!!.tariffProductData
            ?: return false
        // Only flat-fare products need a lookup; any other product returns true directly.
        if (!tariffProductData.isFlatFare) {
            return true
        }

        // The connector is fetched from ServiceLocator on each call, and the product data is
        // wrapped in TariffProductDataAdapter for it.
        val ticketManager = ServiceLocator.get(TicketEosConnector::class.java)
        return ticketManager.isTicketAvailable(context, TariffProductDataAdapter(tariffProductData))
    }

    suspend fun isClickable(context: Context): Boolean {
        // Ticket types are clickable only when available; for all other types, including null,
        // ExternalLinkFactory decides.
        return if (type != null && type.isTicketType()) {
            isAvailable(context)
        } else ExternalLinkFactory.isDirectLinkType(type)
    }
}
