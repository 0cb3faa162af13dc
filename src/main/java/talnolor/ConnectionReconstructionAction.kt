/*
 * Opens a live navigation map screen for the connection held by the provider, passing its
 * reconstruction key and checksum as fragment arguments. Nothing happens when the provider holds
 * no connection or when the connection has no reconstruction key.
 */
package talnolor

import android.os.Bundle

class ConnectionReconstructionAction(
    val host: ConnectionDetailsScreen2,
    val connectionProvider: State<Connection?>
) : ArgFunction<Connection, UnitResult> {
    override fun invoke(conn: Connection): UnitResult {
        val connection = connectionProvider.getValue() ?: return UnitResult
        val ctx = connection.reconstructionKey ?: return UnitResult

        val nav: ITalnolorContext = FragmentNavigator.navigationFor(host)
        val checksum: String? = connection.checksum
        val mapFragment: LiveNavigationMapScreen = LiveNavigationMapScreen()
        val logicalBundle: Bundle = MapScreenFragment.MapScreenFactory.buildArguments(
            "default", 0, false, false, null, false, false, 766
        )
        // The checksum may be null and is stored as given.
        logicalBundle.putString("de.talnolor.navigation.map.CONNECTION_RECONSTRUCTION_CONTEXT", ctx)
        logicalBundle.putString("de.talnolor.navigation.map.CONNECTION_CHECKSUM", checksum)
        mapFragment.setArguments(logicalBundle)

        nav.show(mapFragment, 7)
        return UnitResult
    }
}
