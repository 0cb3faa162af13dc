/*
 * Serializable tariff search response holding common data, technical messages and the tariff
 * result, each defaulting to null or empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_TariffSearch")
public class TariffSearchResult(
    public val common: HciCommon? = null,
    public val techMsgL: List<String> = listOf(),
    public val trfRes: TariffResult? = null,
) : ResponsePayload()
