package talnolor

/**
 * Items at places, as FilterableItemList gives the events of an answer: the places, the items (of
 * the category the filter names, all without one) and those at one place.
 */
interface LocationItemSource {
    fun getLocations(): ArrayList<Location>

    fun getItemsFor(location: Location): List<EventItem2>

    fun setFilter(filter: String?)

    fun getItems(): ArrayList<EventItem2>
}
