/*
 * Models one section of a connection for kotlinx.serialization, mapping short keys to readable
 * properties through @SerialName. Properties without that annotation, such as id or type, are
 * serialized under their own names. Every field has a default, so absent keys come out as null,
 * empty lists, false, or the enum value U. The init block then registers, for groups of version
 * keys, a default value and a setter for three of the fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIConSection")
class ConnectionSection() {

    @SerialName("arr")
    var arrival: HciJourneyStop? = null

    @SerialName("chg")
    var changes: SectionChange? = null

    /**
     * Holds nested sections of the same type, so a section can form a tree. The list is empty when
     * the key is absent.
     */
    @SerialName("childSecL")
    var childSections: List<ConnectionSection> = emptyList()

    @SerialName("dep")
    var departure: HciJourneyStop? = null

    @SerialName("eco")
    var economy: Co2Data? = null

    @SerialName("errL")
    var errors: List<SectionError> = emptyList()

    @SerialName("gis")
    var geoInfo: SettingsStore? = null

    @SerialName("jny")
    var journey: Journey? = null

    @SerialName("msgL")
    var messages: List<HciMessage> = emptyList()

    @SerialName("parJnyL")
    var parentJourneys: List<Journey> = emptyList()

    @SerialName("hide")
    var hidden: Boolean = false

    var id: String? = null

    /**
     * Defaults to true here, and the init block registers the same value against its version key.
     */
    var isChangeRequired: Boolean = true

    @SerialName("isPref")
    var isPreferred: Boolean = false

    @SerialName("minChg")
    var minChange: String? = null

    var preEdgeId: String? = null

    var preNodeId: String? = null

    var recState: ZoneFallbacks? = null

    var resRecommendation: ReservationRecommendation = ReservationRecommendation.U

    var resState: ReservationState = ReservationState.U

    var type: SectionType? = null

    init {
        // Registers setters together with the version keys they belong to
        applyVersionDefault(true, { isChangeRequired = it }, "SBB.29")
        applyVersionDefault(ReservationRecommendation.U, { resRecommendation = it }, "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        applyVersionDefault(ReservationState.U, { resState = it }, "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    }
}
