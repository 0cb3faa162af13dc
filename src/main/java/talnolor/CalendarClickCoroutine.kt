/*
 * Suspending click handler that exports the connection as a ticket, using the screen's context.
 */
package talnolor

suspend fun calendarClickCoroutine(connection: Connection, screen: ConnectionDetailsScreen) {
    TicketExporter.exportTicket(screen.requireContext(), connection)
}
