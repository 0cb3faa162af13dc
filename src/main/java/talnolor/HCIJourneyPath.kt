/*
 * Serializable journey path model holding lists of ints, an optional PolyGeo and a list of
 * StructGraphEdge states. Every field has a default, so keys absent from the input decode to empty
 * lists or null. The two private structGraphEdge lists are read through versionedDelegate
 * properties, each given an empty-list default and the same version strings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyPath")
class HCIJourneyPath(
    var dirGeo: List<Int> = emptyList(),

    @SerialName("fLocX")
    var fLocX: List<Int> = emptyList(),
    var mSec: List<Int> = emptyList(),
    var polyG: PolyGeo? = null,

    var proc: List<Int> = emptyList(),
    var procAbs: List<Int> = emptyList(),

    var state: List<StructGraphEdge> = emptyList(),
    var stcOutputX: List<Int> = emptyList(),

    @SerialName("structGraphEdgeProc")
    private var _structGraphEdgeProc: List<Int> = emptyList(),

    @SerialName("structGraphEdgeX")
    private var _structGraphEdgeX: List<Int> = emptyList(),

    @SerialName("tLocX")
    var tLocX: List<Int> = emptyList(),
) {

    // delegates backed by the serialized lists above
    val structGraphEdgeProc: List<Int> by versionedDelegate(
        emptyList(), this::_structGraphEdgeProc, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
    )

    /**
     * Same empty default and version strings as structGraphEdgeProc, backed by _structGraphEdgeX.
     */
    val structGraphEdgeX: List<Int> by versionedDelegate(
        emptyList(), this::_structGraphEdgeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
    )
}
