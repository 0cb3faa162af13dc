package talnolor

/**
 * The connection picked in the overview, with the id of the group it was picked in and the group's
 * result while that still holds it.
 */
class SelectedConnection(val connection: Connection, val groupId: String, val connectionHolder: ConnectionResult?)
