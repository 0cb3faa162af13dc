/*
 * A serializable list of tariff fare entities, empty by default, with equality and hashing defined
 * by the list's contents alone.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.TariffFareCommon")
class TariffFareCommon(
    val tariffEntities: List<TariffFareEntity> = emptyList()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffFareCommon) return false
        // Instances holding equal lists in the same order are equal, and two empty instances are
        // equal.
        return tariffEntities == other.tariffEntities
    }

    override fun hashCode(): Int =
        tariffEntities.hashCode()

    override fun toString(): String =
        "TariffFareCommon(tariffEntities=$tariffEntities)"
}
