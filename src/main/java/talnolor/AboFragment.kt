package talnolor

/**
 * The details of a subscription's connection, as the push centre and the connection openers open
 * it (the connection under "de.talnolor.arguments.details.connection", the request under
 * "de.talnolor.arguments.details.requestParams"): another version's name of the connection details
 * screen, which reads those keys too, and whose connection, request and checks (expired, individual
 * transport) the reminder opener ReminderRunnable reads.
 */
typealias AboFragment = ConnectionDetailsScreen2
