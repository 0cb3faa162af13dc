package talnolor

/**
 * Pairs a connection with its group id and an optional holder.
 */
class ConnectionGroup(val connection: Connection, val groupId: String, val connectionHolder: ConnectionHolder?)
