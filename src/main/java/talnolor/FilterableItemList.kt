/*
 * Builds, from an event-location result, an array of locations and a sorted array of event items,
 * then serves them filtered by category. The init block maps each entry of common.locL to a
 * Location. It turns each evtLocL entry into an EventItem2 that joins its event, icon, URL and
 * messages from common and takes its location from that array by index. setFilter stores the text
 * that getItems, getLocations and getItemsFor then apply through matches; a null or empty filter
 * lets everything through.
 */
package talnolor

import android.text.TextUtils
import talnolor.HciUtils.getOrNull
import talnolor.HciUtils.getOrThrow

class FilterableItemList(result: EventLocGeoPosResult) : LocationItemSource {

    val locations: Array<Location>
    val items: Array<EventItem2>
    var filterText: String? = null

    init {
        // A result without common data fails at once with HciException, before any array is built.
        val common = result.common ?: throw HciException("HCICommon invalid")
        val locs = common.locL
        locations = Array(locs.size) { i -> LocationMapper.toLocation(locs[i], common) }

        val eventLocs = result.evtLocL
        // Each event location finds its event through eventX with getOrThrow, so a bad index
        // throws, while icon and URL indexes use getOrNull and may give null; locX indexes
        // locations directly.
        items = Array(eventLocs.size) {
            val eventLocation: EventLocation = eventLocs[it]
            val i = eventLocation.eventX
            val eventItem = common.evtL.getOrThrow(i)
            val icon = common.icoL.getOrNull(eventItem.icoX)
            EventItem2(
                eventItem.category,
                eventItem.title,
                eventItem.subtitle,
                eventItem.description,
                eventItem.highlighted,
                icon?.resource,
                eventItem.id,
                eventItem.extId,
                locations[eventLocation.locX],
                HciUtils.parseDateTime(eventLocation.date, eventLocation.time).toLocalDateTime(),
                common.urlL.getOrNull(eventItem.urlX)?.url,
                eventItem.organizer,
                eventItem.msgL.convertMessages(common)
            )
        }

        // Sorted once here by ItemSortKey; getItems and getItemsFor keep this order.
        items.sortWith(Comparator.comparing(ItemSortKey()))
    }

    override fun getLocations(): ArrayList<Location> {
        if (TextUtils.isEmpty(filterText)) {
            return ArrayList(locations.asList())
        }

        // With a filter set, the result lists the location of each matching item once, in the
        // order of first appearance among the sorted items; contains compares with equals.
        val list = ArrayList<Location>()
        for (item in items) {
            if (matches(item)) {
                if (!list.contains(item.location))
                    list.add(item.location)
            }
        }

        return list
    }

    override fun getItemsFor(location: Location): List<EventItem2> {
        val list = ArrayList<EventItem2>()
        for (item in items) {
            if (matches(item)) {
                val t: Location = item.location
                // A location counts as the same if it is the identical object or has an equal
                // name.
                if (t === location || t.name == location.name) {
                    list.add(item)
                }
            }
        }

        return list
    }

    override fun setFilter(filter: String?) {
        this.filterText = filter
    }

    override fun getItems(): ArrayList<EventItem2> {
        if (TextUtils.isEmpty(filterText)) {
            return ArrayList(items.asList())
        }
        val list = ArrayList<EventItem2>()
        for (item in items) {
            if (matches(item))
                list.add(item)
        }

        return list
    }

    fun matches(item: EventItem2): Boolean {
        // Exact, case-sensitive comparison with the category: filter "Music" does not match
        // category "music".
        return TextUtils.isEmpty(filterText) || filterText == item.category
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as FilterableItemList

        if (!locations.contentEquals(other.locations)) return false
        if (!items.contentEquals(other.items)) return false
        return filterText == other.filterText
    }

    override fun hashCode(): Int {
        var result = locations.contentHashCode()
        result = 31 * result + items.contentHashCode()
        result = 31 * result + (filterText?.hashCode() ?: 0)
        return result
    }

}
