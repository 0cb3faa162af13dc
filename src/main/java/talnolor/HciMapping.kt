package talnolor

import kotlinx.serialization.Serializable

/**
 * The map configuration's server overrides (raw haf_map_hci_mapping): for each map key the tags of
 * the server configurations it takes layers from, and the server's names of its map modes and
 * layers where they differ from the configured ids.
 */
@Serializable
class HciMapping(
    val tags: Map<String, List<String>>? = null,
    val modeNames: Map<String, String> = emptyMap(),
    val layerNames: Map<String, String> = emptyMap(),
)

/** The server overrides under the name the map configuration reads them by. */
typealias MapConfigOverrides = HciMapping
