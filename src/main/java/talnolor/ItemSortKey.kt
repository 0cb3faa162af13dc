package talnolor

import java.util.function.Function
import kotlinx.datetime.LocalDateTime

/** The key FilterableItemList sorts the events by: their start. */
class ItemSortKey : Function<EventItem2, LocalDateTime> {
    override fun apply(item: EventItem2): LocalDateTime = item.time
}
