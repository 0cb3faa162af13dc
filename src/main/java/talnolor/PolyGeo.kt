/*
 * Serializable holder of an Int list and view alternatives, both empty by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPolylineGroup")
public class PolyGeo(
    var polyXL: List<Int> = emptyList(),
    var viewAlternatives: List<ViewAlternative> = emptyList()
)
