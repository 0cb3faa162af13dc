package talnolor

/**
 * The ticket shop's settings, registered with the ServiceLocator by a ticketing module that has
 * them.
 */
interface TicketSettings
