/*
 * Serializable record of a change count and a duration stored under the keys chg and dur, both
 * starting at -1, plus three optional positions.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class HCIReachPos {
    @SerialName("chg")
    public var changeCount: Int = -1
    @SerialName("dur")
    public var duration: Int = -1
    public var lastLocX: Int? = null
    public var locX: Int? = null
    public var prodX: Int? = null
}
