/*
 * Describes a partial-search response payload for kotlinx.serialization. Every constructor field
 * has a default, so a missing JSON key decodes as null, an empty list or 0. Three values, sotCtxt,
 * bfATS and bfIOSTS, are held in private constructor vars that carry the wire names. Callers read
 * and write them through public delegated properties, built by the versionedDelegate helpers from
 * the backing property reference and a list of version strings. Only the private vars take part in
 * serialization, because the plugin skips delegated properties, so the public and wire names do
 * not clash.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization would use this SerialName, not the Kotlin class name, as the type
 * discriminator value under ResponsePayload.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_PartialSearch")
class PartialSearchResult(
   val common: HciCommon? = null,
   val ecoParams: EcoParams? = null,
   val outConGrpSettings: HCIConnectionScoreGroupSettings? = null,
   val outConL: List<HciConnection> = emptyList(),
   val outGlobMsgL: List<HciMessage> = emptyList(),
   val resultStatus: ResultStatus? = null,
   val retConGrpSettings: HCIConnectionScoreGroupSettings? = null,
   val retConL: List<HciConnection> = emptyList(),
   val retGlobMsgL: List<HciMessage> = emptyList(),
   @SerialName("sotCtxt") private var sotCtxtValue: HciContext? = null,
   val techMsgL: List<String> = emptyList(),
   val trfRes: TariffResult? = null,
   @SerialName("bfATS") private var bfATSValue: Int = 0,
   @SerialName("bfIOSTS") private var bfIOSTSValue: Int = 0,
   val fpB: String? = null,
   val fpE: String? = null,
   val outCtxScrB: String? = null,
  val  outCtxScrF: String? = null,
   val planrtTS: String? = null,
   val retCtxScrB: String? = null,
   val retCtxScrF: String? = null
) : ResponsePayload() {
   // The serialized values are exposed only for the listed interface versions
   var sotCtxt: HciContext? by versionedDelegate(
      this::sotCtxtValue, "DB.R15.04.a",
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
   /**
    * The default 0 matches the backing field's own default. Unlike the sotCtxt list, this one
    * stops at DB.R22.08.a and has no DB.VD versions.
    */
   var bfATS: Int by versionedDelegateWithDefault(
      0,
      this::bfATSValue,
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
   /**
    * Has the same default 0 and the same version list as bfATS, so a change to one list needs a
    * matching change to the other.
    */
   var bfIOSTS: Int by versionedDelegateWithDefault(
      0,
      this::bfIOSTSValue,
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
