/*
 * A serializable group of integer references with an optional description and name; every field
 * has a default, so any of them may be omitted.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCINetworkMapGroup")
class NetworkMapGroup(
    var networkMapRefL: List<Int> = emptyList(),
    var desc: String? = null,
    var name: String? = null
)
