/*
 * Holds a decoded reconstruction result as a kotlinx-serializable model, and each time an instance
 * is built it passes three property accessors for itself to Lookups. The class serial name
 * identifies the type in serialized data. Each property keeps its wire key through its own
 * @SerialName. The init block wraps the instance in SotContextProperty and two callback classes,
 * each delegating to a bound property reference, so reads and writes through them reach this
 * object's sotCtxt, bfATS or bfIOSTS.
 */
package talnolor

import kotlin.reflect.KMutableProperty0
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name replaces the Kotlin class name in the serial descriptor, which a
 * polymorphic serializer uses as the type discriminator, so changing it changes which input
 * decodes to this class.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_Reconstruction")
class ServiceResultReconstruction : HciBase() {
    /**
     * Object fields default to null and list fields to an empty list, so a key missing from the
     * input leaves that default in place instead of failing decoding.
     */
    @SerialName("common")
    var common: HciCommon? = null

    @SerialName("ecoParams")
    var ecoParams: EcoParams? = null

    @SerialName("outConGrpSettings")
    var outConGrpSettings: HCIConnectionScoreGroupSettings? = null

    /**
     * The reconstructed outward connections (HciGlobalMessage is the connection under another name).
     */
    @SerialName("outConL")
    var outConL: List<HciGlobalMessage> = emptyList()

    @SerialName("outGlobMsgL")
    var outGlobMsgL: List<HciMessage> = emptyList()

    @SerialName("resultStatus")
    var resultStatus: ResultStatus? = null

    @SerialName("retConGrpSettings")
    var retConGrpSettings: HCIConnectionScoreGroupSettings? = null

    @SerialName("retConL")
    var retConL: List<HciGlobalMessage> = emptyList()

    @SerialName("retGlobMsgL")
    var retGlobMsgL: List<HciMessage> = emptyList()

    @SerialName("sotCtxt")
    var sotCtxt: HciContext? = null

    @SerialName("techMsgL")
    var techMsgL: List<String> = emptyList()

    @SerialName("trfRes")
    var trfRes: TariffResult? = null

    /**
     * These two Int fields default to 0 when absent and are the targets that
     * ReconstructionCallbackA and ReconstructionCallbackB read and write.
     */
    @SerialName("bfATS")
    var bfATS: Int = 0

    @SerialName("bfIOSTS")
    var bfIOSTS: Int = 0

    @SerialName("fpB")
    var fpB: String? = null

    @SerialName("fpE")
    var fpE: String? = null

    @SerialName("outCtxScrB")
    var outCtxScrB: String? = null

    @SerialName("outCtxScrF")
    var outCtxScrF: String? = null

    @SerialName("planrtTS")
    var planrtTS: String? = null

    @SerialName("retCtxScrB")
    var retCtxScrB: String? = null

    @SerialName("retCtxScrF")
    var retCtxScrF: String? = null

    /**
     * Init runs after every property initializer above it, so all fields already hold their
     * defaults when this block hands out `this`; moved above the declarations, it would expose an
     * object whose later fields are not yet initialized.
     */
    init {
        // This call receives 37 keys: the 27 DB.R keys that both callback registrations below also
        // receive, plus ten DB.VD keys that only this call gets.
        Lookups.addSotContext(
            SotContextProperty(this), "DB.R15.04.a",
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
            "DB.VD.2",
            "DB.VD.3",
            "DB.VD.4",
            "DB.VD.5",
            "DB.VD.6",
            "DB.VD.7",
            "DB.VD.8",
            "DB.VD.9",
            "DB.VD.10",
            "DB.VD.11"
        )
        // Both callback registrations pass 0 and the same 27 DB.R keys, so editing one list
        // without the others makes the three registrations diverge.
        Lookups.addCallback(
            0,
            ReconstructionCallbackA(this),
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
            "DB.R22.08.a"
        )
        Lookups.addCallback(
            0,
            ReconstructionCallbackB(this),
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
            "DB.R22.08.a"
        )
    }
}

/** The connection of the HCI model under the name the reconstruction result gives it. */
typealias HciGlobalMessage = HciConnection

/** The reconstruction result's version-dependent fields as the properties its init registers. */
class SotContextProperty(result: ServiceResultReconstruction) : KMutableProperty0<HciContext?> by result::sotCtxt
/**
 * Delegating KMutableProperty0 to the bound reference result::bfATS makes get and set on this
 * wrapper read and write that one instance's bfATS; SotContextProperty follows the same pattern
 * for sotCtxt.
 */
class ReconstructionCallbackA(result: ServiceResultReconstruction) : KMutableProperty0<Int> by result::bfATS
/**
 * Same pattern over bfIOSTS, bound to the instance passed in.
 */
class ReconstructionCallbackB(result: ServiceResultReconstruction) : KMutableProperty0<Int> by result::bfIOSTS
