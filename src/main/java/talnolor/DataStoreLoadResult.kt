package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A result for DataStoreLoad requests.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_DataStoreLoad")
public class DataStoreLoadResult(
    val techMsgL: List<String> = emptyList(),
    public val ctxRecon: String? = null,
    public val url: String? = null,
) : ResponsePayload()
