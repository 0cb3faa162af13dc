/*
 * A serializable trace point with a coordinate and date and time strings, whose Int fields default
 * to -1.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITracePoint")
class HciTracePoint {
    lateinit var crd: Coordinate
    lateinit var dateDB: String
    lateinit var dateDE: String
    lateinit var timeDB: String
    lateinit var timeDE: String
    var dev: Int = -1
    var ori: Int = -1
    var sp: Int = -1
}
