/*
 * Defines the serializable request body for the reconstruction service; kotlinx.serialization
 * identifies it by the @SerialName string. Missing input fields fall back to the constructor
 * defaults, and encoders may leave out values still equal to those defaults. Most options are
 * mutable flags that callers can set after construction. Only mutable properties are passed to
 * Lookups in the init block, each with its own list of string keys. The read-only properties and
 * most flags are never registered there.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request of the reconstruction service.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_Reconstruction")
public class ReconstructionRequest(
    public val ecoParams: EcoParams? = null,

    /**
     * List of journey filters.
     *
     * @see JourneyFilter
     */
    public val jnyFltrL: List<JourneyFilter> = listOf(),

    /**
     * Parts of the outward trip to reconstruct.
     */
    public var outReconL: List<ReconLeg> = listOf(),

    public val reconSettings: ReconSettings? = null,

    /**
     * Parts of the return trip to reconstruct.
     */
    public val retReconL: List<ReconLeg> = listOf(),

    public var trfReq: TrfRequest? = null,

    public var bfAndroidEnd: String? = null,

    public var bfAndroidStart: String? = null,

    public var bfIOSEnd: String? = null,

    public var bfIOSStart: String? = null,

    public var cMZE: Int = 720,

    public var cTFS: Int = 0,

    public val freq: Int? = null,

    public var getAltCoordinates: Boolean = false,

    /**
     * Set to True to obtain reconstruction annotations.
     */
    public var getAnnotations: Boolean = false,

    /**
     * Flag to request eco information.
     */
    public var getEco: Boolean = false,

    public var getEcoCmp: Boolean = false,

    public var getIST: Boolean = false,

    public var getJourneyBounds: Boolean = false,

    public var getLastPass: Boolean = false,

    /**
     * If set to True, all stops of each trip are returned.
     */
    public var getPasslist: Boolean = false,

    public var getPolyline: Boolean = false,

    /**
     * Flag to request the used XML.
     */
    public var getRouteXml: Boolean = false,

    /**
     * Flag to request train composition information (simple view).
     */
    public var getSimpleTrainComposition: Boolean = false,

    /**
     * Set to True to request price information.
     */
    public var getTariff: Boolean = true,

    /**
     * Set to False to inhibit traffic messages from being requested.
     */
    public var getTrafficMsg: Boolean = true,

    /**
     * Flag to request train composition.
     */
    public var getTrainComposition: Boolean = false,

    public var polySplitting: Boolean = false,

    public val program: String? = null,

    /**
     * The distribution channel.
     */
    public var rmvDistributionChannel: String? = null,

    public var storageId: String? = null,
) : BaseRequest() {
    // The init block runs after the primary constructor has assigned every property, so each bound
    // reference such as this::cMZE points at this instance with its constructor value. Every new
    // request repeats all eight registrations.
    init {
        // Registers the properties together with the keys they apply to.
        Lookups.createDelegateNoOwner(this::bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // The four bf* registrations and the cMZE and cTFS registrations pass the same 27 keys.
        // Adding or removing a key therefore means editing all six calls in the same way. The
        // NoOwner form passes no initial value, and every property given to it here is a nullable
        // String.
        Lookups.createDelegateNoOwner(this::bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        Lookups.createDelegateNoOwner(this::bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        Lookups.createDelegateNoOwner(this::bfIOSStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // The literal 720 repeats the constructor default of cMZE, just as 0 repeats that of cTFS
        // on the next line. Changing a default in only one of the two places would leave them
        // disagreeing.
        Lookups.createDelegate(720, this::cMZE, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        Lookups.createDelegate(0, this::cTFS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // getRouteXml is the only Boolean flag registered, under the single key "DYNAMO.1". Its
        // registered value false matches its constructor default.
        Lookups.createDelegate(false, this::getRouteXml, "DYNAMO.1")
        // rmvDistributionChannel is registered without a value under three keys that no other
        // property in this class uses.
        Lookups.createDelegateNoOwner(this::rmvDistributionChannel, "RMV.10", "RMV.11", "RMV.12")
    }
}
