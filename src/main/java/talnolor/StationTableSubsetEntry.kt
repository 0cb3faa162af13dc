package talnolor

/**
 * A station board with the products the user selected: [entries] holds the board's entries whose
 * journey runs with one of the selected products.
 */
class StationTableSubsetEntry(
    @JvmField val stationTable: EntryList,
    @JvmField val productMask: ProductMask
) {
    @JvmField
    val entries: ArrayList<StationTableEntry> =
        stationTable.filterTo(ArrayList()) { productMask intersects it.journey.product.productClass }

    /** The entries under the name the board list reads them by. */
    val components: List<StationTableEntry>
        get() = entries
}

/** The entry's planned time at the board's stop on its date: its departure, else its arrival. */
val StationTableEntry.dateTime: DateTime?
    get() {
        val time = stop.departureTime ?: stop.arrivalTime ?: return null
        return DateTimeConversions.fromDateTime(DateTimeConversions.combine(date, time))
    }
