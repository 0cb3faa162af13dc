package talnolor

import java.util.LinkedList

/** The rows of the nearby departures widget's board: a line's departures towards one direction. */
object StationTable2 {

    /** One row: the entries of a line towards one direction, in the board's order. */
    class Departure(@JvmField val entries: LinkedList<StationTableEntry>) {
        val journey: Journey get() = entries.first.journey
    }

    /** Adds the entry to the row of its line and direction, or opens a row for it at the end. */
    @JvmStatic
    fun addEntry(departures: MutableList<Departure>, entry: StationTableEntry, options: Any?) {
        val journey = entry.journey
        val row = departures.firstOrNull { it.journey.product.name == journey.product.name && it.journey.destination == journey.destination }
        if (row != null) row.entries.add(entry) else departures.add(Departure(LinkedList(listOf(entry))))
    }
}
