/*
 * Serializable pair of alternative and original reliability levels, both UNDEF by default, under a
 * fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionReliability")
class ConnectionReliability(
    var alternative: ReliabilityLevel = ReliabilityLevel.UNDEF,
    var original: ReliabilityLevel = ReliabilityLevel.UNDEF
)
