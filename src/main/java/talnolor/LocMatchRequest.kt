package talnolor

import de.talnolor.hci.model.HCILocMatchDataSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request LocMatch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocMatch")
class LocMatchRequest(
    var input: LocSearchInput? = null,
    var dts: DataTypes = HCILocMatchDataSource.GS,
) : BaseRequest() {
    companion object {
        @JvmStatic
        fun create(input: LocSearchInput, dataSource: DataTypes): LocMatchRequest = LocMatchRequest(input, dataSource)
    }
}

object HciLocMatchDataSourceSerializer : HciEnumSerializer<HCILocMatchDataSource>(HCILocMatchDataSource::class.java)
typealias DataTypes = @Serializable(with = HciLocMatchDataSourceSerializer::class) HCILocMatchDataSource

/** Which input field the user typed into: start (S), destination (D) or via (V). */
@Serializable
enum class SearchField { S, D, V }

/** The input of a location match: the typed location, its field, filters and how many to return. */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationInput")
class LocSearchInput(
    var loc: HciLocation? = null,
    var field: SearchField = SearchField.S,
    var locFltrL: List<LocType> = emptyList(),
    var maxLoc: Int = 0,
) {
    companion object {
        @JvmStatic
        fun create(location: HciLocation, field: SearchField, filters: List<LocType>, maxLocations: Int): LocSearchInput =
            LocSearchInput(location, field, filters, maxLocations)
    }
}
