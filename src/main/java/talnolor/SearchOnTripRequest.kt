/*
 * Holds the parameters of a search-on-trip service request as mutable properties with defaults,
 * serialized through kotlinx.serialization under the serial name set on the class. Callers create
 * an instance, change fields directly or through the few setter and flag methods, then pass it on
 * as a BaseRequest. Each construction also runs the init block, which hands this instance to eight
 * version actions through Lookups. Each action gets its own list of version strings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses this string as the class's serial name, so it becomes the type
 * discriminator when the object is encoded polymorphically as a BaseRequest. Changing it changes
 * what goes over the wire.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SearchOnTrip")
class SearchOnTripRequest : BaseRequest() {
    /**
     * List fields start as empty lists and object fields start as null. Code that reads the lists
     * can therefore iterate them without a null check, but it must check the object fields.
     */
    var antiViaLocL: List<AntiViaLocation> = emptyList()

    var arrLocL: List<HciLocation> = emptyList()

    var depLocL: List<HciLocation> = emptyList()

    var ecoParams: EcoParams? = null

    var gisFltrL: List<HciGisFilter> = emptyList()

    var gisLocL: List<GisLocation> = emptyList()

    var gisPrefLocL: List<GisPrefLocation> = emptyList()

    var jnyFltrL: List<JourneyFilter> = emptyList()

    var locData: LocData? = null

    var prefLocL: List<HciLocation> = emptyList()

    var reconL: List<ReconLeg> = emptyList()

    var sotTransitionPoint: SotTransitionPoint? = null

    var trfReq: TrfRequest? = null

    var viaLocL: List<ViaLocation> = emptyList()


    var bfAndroidEnd: String? = null

    var bfAndroidStart: String? = null

    var bfIOSEnd: String? = null

    var bfIOSStart: String? = null

    /**
     * The explicit name matches the property name, so the key stays "cMZE" even if the Kotlin
     * property is renamed. Its default, 720, is the same value the init block passes along with
     * VersionAction5.
     */
    @SerialName("cMZE")
    var cMZE = 720

    /**
     * The default, 0, is the same value the init block passes along with VersionAction6.
     */
    var cTFS = 0

    // default is STD
    var chgTimeProfile: TransferPreference = TransferPreference.STD

    var economic = false

    var einfachRaus = false

    var extChgTime: Int = 0

    var getAltCoordinates = false

    var getAnnotations = false

    var getEco = false

    var getEcoCmp = false

    var getIST = false

    var getIV = false

    var getJourneyBounds = false

    var getLastPass = false

    var getPT = true

    var getPasslist = false

    var getPolyline = false

    var getSimpleTrainComposition = false

    var getTariff = true

    var getTrainComposition = false

    var indoor = false

    var jid: String? = null

    var liveSearch = false

    var maxChg = 1000

    /**
     * maxChgTime, minChgTime and supplChgTime all default to -1, while extChgTime defaults to 0.
     */
    var maxChgTime = -1

    var minChgTime = -1

    var numB = 0

    var numF = 3

    var outFrwd = true

    var period = 60

    var periodMaxCons = 10

    var polySplitting = false

    var program: String? = null

    var pt = PtMode.STD

    var retFrwd = true

    var rmvDistributionChannel: String? = null

    var sotEnablePeriodSearch = true

    var sotMode: SotMode? = null

    /**
     * This field is private, but it has a backing field, so kotlinx.serialization still includes
     * it. Code outside this class can change it only through setSupplChgTime, and this class
     * offers no getter for it.
     */
    private var supplChgTime = -1

    var ushrp = false

    fun setSupplChgTime(supplChgTime: Int) {
        this.supplChgTime = supplChgTime
    }

    /**
     * getTariff already defaults to true, so this call changes something only after the flag has
     * been set to false.
     */
    fun enableTariff() {
        this.getTariff = true
    }

    /**
     * getEco already defaults to false, so this call changes something only after the flag has
     * been set to true.
     */
    fun clearGetEco() {
        this.getEco = false
    }

    fun markUshrp() {
        this.ushrp = true
    }

    /**
     * This keeps a reference to the caller's ArrayList rather than a copy, so later changes to
     * that list show up in the request. setAntiViaLocL and setViaLocL below behave the same way.
     * Taking ArrayList makes this an overload beside the List setter that Kotlin generates for the
     * var.
     */
    fun setGisFltrL(gisFltrL: ArrayList<HciGisFilter>) {
        this.gisFltrL = gisFltrL
    }

    fun setAntiViaLocL(antiViaLocL: ArrayList<AntiViaLocation>) {
        this.antiViaLocL = antiViaLocL
    }

    fun setViaLocL(viaLocL: ArrayList<ViaLocation>) {
        this.viaLocL = viaLocL
    }

    // Registers version-dependent handling for individual properties
    init {
        // The init block comes after every property declaration, so its initializers have already
        // run and each action receives an instance holding its defaults. The calls run in the
        // order written. This call and the next three pass the same 27 DB version strings, from
        // DB.R15.04.a to DB.R22.08.a.
        Lookups.clearForVersions(
            VersionAction1(this),

            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",

        )

        Lookups.clearForVersions(
            VersionAction2(this),

            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",

        )

        Lookups.clearForVersions(
            VersionAction3(this),

            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",

        )

        Lookups.clearForVersions(
            VersionAction4(this),

            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",

        )

        // Unlike the clear calls, the set calls pass a value first, here 720. The version list is
        // the same 27 DB strings.
        Lookups.setForVersions(
            720,
            VersionAction5(this),

            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",

            )

        // This call passes the value 0 with VersionAction6 for the same 27 DB versions.
        Lookups.setForVersions(
            0,
            VersionAction6(this),

            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a",
        )

        // This is the only call for the OEBB versions, 13 strings from OEBB.2 to OEBB.14, and it
        // passes false with VersionAction7.
        Lookups.setForVersions(
            false,
            VersionAction7(this),

            "OEBB.2",
            "OEBB.3",
            "OEBB.4",
            "OEBB.5",
            "OEBB.6",
            "OEBB.7",
            "OEBB.8",
            "OEBB.9",
            "OEBB.10",
            "OEBB.11",
            "OEBB.12",
            "OEBB.13",
            "OEBB.14",

        )

        // This is the only call for the RMV versions, three strings from RMV.10 to RMV.12, and it
        // passes VersionAction8 with no value.
        Lookups.clearForVersions(
            VersionAction8(this),

            "RMV.10",
            "RMV.11",
            "RMV.12",

        )
    }

}
