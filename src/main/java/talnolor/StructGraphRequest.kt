/*
 * Serializable request carrying an optional struct graph input; init registers that property with
 * Lookups under four version strings.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
class StructGraphRequest : BaseRequest() {
    var input: StructGraphInputReference? = null

    init {
        Lookups.registerVersions(
            this::input,
            "SMARTVMS.1",
            "SMARTVMS.2",
            "SMARTVMS.3",
            "SMARTVMS.4"
        )
    }
}
