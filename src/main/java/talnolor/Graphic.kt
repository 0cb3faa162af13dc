/*
 * Serializable record that names a graphic by resource name or URL; both default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Graphic")
data class Graphic(
    val resName: String? = null,
    val url: String? = null
)
