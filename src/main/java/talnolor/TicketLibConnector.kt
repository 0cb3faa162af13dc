package talnolor

/**
 * Connector of the other ticket library ([TicketingConfig.Type.LIB]); the app ships none, so the
 * ticket menu only asks whether one is present.
 */
interface TicketLibConnector
