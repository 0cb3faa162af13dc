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
    var connectionSubscriptions: List<SubscriptionItem> = emptyList(),
    @SerialName("intvlSubscrL")
    var intervalSubscriptions: List<SubscriptionItem> = emptyList(),
    @SerialName("jnySubscrL")
    var journeySubscriptions: List<SubscriptionItem> = emptyList(),
    @SerialName("rssSubscrL")
    var rssSubscriptions: List<SubscriptionItem> = emptyList(),
    @SerialName("filterSubscrL")
    var filterSubscriptions: List<SubscriptionItem> = emptyList(),
) : ResponsePayload()
