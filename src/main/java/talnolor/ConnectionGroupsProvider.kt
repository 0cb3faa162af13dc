package talnolor

import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations

/**
 * The connection group configurations an online search groups its connections by
 * (CONNECTION_GROUPS_MODE). Nothing of this version loads any (AppConfigStore's field, left out with
 * RssChannelList.kt, is never set either), so without them the result screen shows one group.
 */
class ConnectionGroupsProvider {
    @Volatile
    var configurations: ConnectionGroupConfigurations? = null

    fun getGroupConfigurations(): ConnectionGroupConfigurations? = configurations

    companion object {
        @JvmField
        val instance = ConnectionGroupsProvider()
    }
}
