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
}
