package talnolor

import kotlinx.serialization.builtins.ListSerializer

/**
 * Extracts and returns the list of MapBehaviour from the fragments arguments,
 * or an empty list if there is none.
 */
public class ItemsProvider (
    private val fragment: MapScreenFragment
) {

    /**
     * Loads the map behaviours stored in the fragment arguments.
     */
    public suspend operator fun invoke(): List<MapBehaviour> {
        // A null result from loadList becomes an empty list. requireArguments throws if the
        // fragment has no arguments bundle.
        return fragment.requireArguments().loadList(
            "de.talnolor.arguments.MAP_BEHAVIOURS",
            fragment.fragmentViewModels(),
            ListSerializer(MapBehaviour.serializer())
        ) ?: emptyList()
    }
}
