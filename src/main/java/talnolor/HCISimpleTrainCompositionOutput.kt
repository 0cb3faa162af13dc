/*
 * Serializable holder with an integer list groupL and an optional LineDirection dir, both
 * defaulting to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISimpleTrainCompositionOutput")
public class HCISimpleTrainCompositionOutput {
    @JvmField public var groupL: List<Int> = emptyList()

    @JvmField public var dir: LineDirection? = null
}
