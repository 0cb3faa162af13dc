/*
 * Serializable graph edge with nullable start and end node numbers and an id; init registers each
 * of the three properties under the same four version keys.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
class HCIStructGraphEdge {
    var fromNodeX: Int? = null

    var id: String? = null

    var toNodeX: Int? = null

    init {
        // Each field is registered for the SMARTVMS.1 to SMARTVMS.4 keys
        registerVersions(this::fromNodeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        registerVersions(this::id, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        registerVersions(this::toNodeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    }
}
