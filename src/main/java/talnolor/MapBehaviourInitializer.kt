package talnolor

import kotlinx.serialization.builtins.ListSerializer

/**
 * Invoked with a map screen, it stores a one-item list with a ShowConnectionDetails behaviour for
 * the connection in that fragment's arguments. The list is written through the screen's fragment
 * view models.
 */
internal class MapBehaviourInitializer(
    private val screen: ConnectionDetailsScreen2, private val connection: Connection,
) : (MapScreenFragment) -> Unit {
    override operator fun invoke(mapScreen: MapScreenFragment) {
        mapScreen.requireArguments().putWithRepository(
            "de.talnolor.arguments.MAP_BEHAVIOURS",
            screen.fragmentViewModels(),
            listOf(MapBehaviour.ShowConnectionDetails(connection)),
            ListSerializer(MapBehaviour.Companion.serializer())
        )
    }
}
