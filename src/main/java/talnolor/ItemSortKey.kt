package talnolor

import java.util.function.Function

/** The key FilterableItemList sorts the events by: their start. */
class ItemSortKey : Function<EventItem2, DateTime2> {
    override fun apply(item: EventItem2): DateTime2 = item.time
}
