/*
 * Serializable interval of start and end index plus textInstructionX, stored under the given
 * SerialName.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITextInstructionInterval")
class TextInstructionInterval(
    var endIndex: Int,
    var startIndex: Int,
    var textInstructionX: Int,
)
