package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * model object: HCINewsFeed
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCINewsFeed")
class NewsFeed(
        var channels: List<NewsFeedChannel> = listOf(),

        var showInPushHistory: Boolean = false
) {
}
