package talnolor

import de.talnolor.ticketing.TicketEosConnector

/**
 * Looks up the EOS ticketing connector that the app registers, or null when it has none.
 */
class EosConnectorLoader : () -> TicketEosConnector? {
    override fun invoke(): TicketEosConnector? = ServiceLocator.get(TicketEosConnector::class.java)
}
