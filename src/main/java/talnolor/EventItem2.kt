package talnolor

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * An event of the events overview: an HCI event entry with its location, start (date and time),
 * icon and link resolved from the answer's common data (FilterableItemList builds them in this
 * order); its name, time and place under the names the event rows read them by.
 */
@Serializable
data class EventItem2(
    val category: String?,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val highlighted: Boolean,
    val iconName: String?,
    val id: String?,
    val extId: String?,
    val location: Location,
    val time: LocalDateTime,
    val url: String?,
    val organizer: String?,
    val messages: List<Message>
) {
    /** The id of the event's group: its category (a picked group's id becomes the searched category). */
    val groupId: String? get() = category
}
