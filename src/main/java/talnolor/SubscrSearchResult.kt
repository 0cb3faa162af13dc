package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrSearch")
class SubscrSearchResult(
    @SerialName("result")
    var error: ResultError = ResultError(),
    var userId: String? = null,
    @SerialName("conSubscrL")
    var connectionSubscriptions: List<SubscrSearchEntry> = emptyList(),
    @SerialName("intvlSubscrL")
    var intervalSubscriptions: List<SubscrSearchEntry> = emptyList(),
    @SerialName("jnySubscrL")
    var journeySubscriptions: List<SubscrSearchEntry> = emptyList(),
    @SerialName("rssSubscrL")
    var rssSubscriptions: List<SubscrSearchEntry> = emptyList(),
    @SerialName("filterSubscrL")
    var filterSubscriptions: List<SubscrSearchEntry> = emptyList(),
) : ResponsePayload()
