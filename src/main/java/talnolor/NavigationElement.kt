/*
 * Holds one serializable step of a navigation route: icon, text and manoeuvre strings, a start and
 * end index, a distance, optional road type, manoeuvre type, orientation and duration, and
 * attached messages. Equality, hashing and the string form are written out by hand over all eleven
 * fields in the same order. A field added to the constructor must be added to all three, or equal
 * elements could hash differently or print incompletely.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so renaming or moving the class does not change the name written to or
 * expected from encoded data.
 */
@Serializable
@SerialName("de.talnolor.model.NavigationElement")
class NavigationElement(
    val iconId: String?,
    val name: String?,
    val manoeuvre: String?,
    val startIndex: Int,
    val endIndex: Int,
    val distance: Int,
    val roadType: RoadType? = null,
    val manoeuvreType: ManoeuvreType? = null,
    val orientation: Orientation? = null,
    val durationInSeconds: Int? = null,
    override val messages: List<Message>,
) : ChildMessageItem {
    /**
     * Checks fields one at a time and returns false at the first mismatch; nullable fields compare
     * with equals, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigationElement) {
            return false
        }

        if (this.iconId != other.iconId) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (this.manoeuvre != other.manoeuvre) {
            return false
        }
        if (this.startIndex != other.startIndex) {
            return false
        }
        if (this.endIndex != other.endIndex) {
            return false
        }
        if (this.distance != other.distance) {
            return false
        }
        if (this.roadType != other.roadType) {
            return false
        }
        if (this.manoeuvreType != other.manoeuvreType) {
            return false
        }
        if (this.orientation != other.orientation) {
            return false
        }
        if (this.durationInSeconds != other.durationInSeconds) {
            return false
        }
        // Messages compare as lists, so element order and each message's own equals decide the
        // result.
        return this.messages == other.messages
    }

    /**
     * Folds each field into a running value that is multiplied by 31 after each step, with a null
     * field counting as 0, so the fields equals compares are the same ones hashed here.
     */
    override fun hashCode(): Int {
        var result = (if (this.iconId == null) 0 else this.iconId.hashCode()) * 31
        result = (result + (if (this.name == null) 0 else this.name.hashCode())) * 31
        result = (result + (if (this.manoeuvre == null) 0 else this.manoeuvre.hashCode())) * 31
        // The three Int fields go through IntHashing.combine with the running value and 31, and
        // its result becomes the next running value.
        result = IntHashing.combine(this.startIndex, result, 31)
        result = IntHashing.combine(this.endIndex, result, 31)
        result = IntHashing.combine(this.distance, result, 31)
        result = (result + (if (this.roadType == null) 0 else this.roadType.hashCode())) * 31
        result = (result + (if (this.manoeuvreType == null) 0 else this.manoeuvreType.hashCode())) * 31
        result = (result + (if (this.orientation == null) 0 else this.orientation.hashCode())) * 31
        result = (result + (if (this.durationInSeconds == null) 0 else this.durationInSeconds.hashCode())) * 31
        // Messages are added last with no trailing multiply, matching the usual data-class hash
        // layout.
        return result + this.messages.hashCode()
    }

    /**
     * Builds text such as NavigationElement(iconId=null, name=..., messages=[...]); null fields
     * print as null.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("NavigationElement(iconId=")
        stringBuilder.append(this.iconId)
        stringBuilder.append(", name=")
        stringBuilder.append(this.name)
        stringBuilder.append(", manoeuvre=")
        stringBuilder.append(this.manoeuvre)
        stringBuilder.append(", startIndex=")
        stringBuilder.append(this.startIndex)
        stringBuilder.append(", endIndex=")
        stringBuilder.append(this.endIndex)
        stringBuilder.append(", distance=")
        stringBuilder.append(this.distance)
        stringBuilder.append(", roadType=")
        stringBuilder.append(this.roadType)
        stringBuilder.append(", manoeuvreType=")
        stringBuilder.append(this.manoeuvreType)
        stringBuilder.append(", orientation=")
        stringBuilder.append(this.orientation)
        stringBuilder.append(", durationInSeconds=")
        stringBuilder.append(this.durationInSeconds)
        stringBuilder.append(", messages=")
        stringBuilder.append(this.messages)
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
