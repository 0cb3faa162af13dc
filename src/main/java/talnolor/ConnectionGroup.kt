package talnolor

/**
 * A group of the connection overview as the group selection shows it: its id and name, the text
 * shown when it finds no connection, and its subgroups.
 */
class ConnectionGroup(
    val id: String,
    val name: String? = null,
    val noConnectionErrorText: String? = null,
    val children: List<GroupChild> = emptyList(),
)

/** A subgroup of a [ConnectionGroup]; an enabled one is searched with its group. */
class GroupChild(val id: String, val icon: String?, val name: String?, val enabled: Boolean)
