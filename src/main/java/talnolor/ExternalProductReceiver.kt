package talnolor

/**
 * Registered with TicketEosConnector.addExternalProductReceiver to hear about products of the
 * EOS ticket shop.
 */
interface ExternalProductReceiver
