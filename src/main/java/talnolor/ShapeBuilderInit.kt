/*
 * Fills an entry factory. It sets the key, adds an entry coloured with the accent colour, and then
 * adds a second entry under that key.
 */
package talnolor

internal object ShapeBuilderInit : Function1<EntrySpec.EntryFactory, Unit> {

    override fun invoke(entryFactory: EntrySpec.EntryFactory) {
        entryFactory.key = ADDITIONAL_DATA_SET_INDEX
        val additionalDataSetEntry = entryFactory.createEntry(666, 0.0f)
        additionalDataSetEntry.color = ChartComponents.accentColor
        // Reads back the key set above, so the key assignment has to come first.
        entryFactory.createEntry(entryFactory.key, MAIN_DATA)
    }

    private const val ADDITIONAL_DATA_SET_INDEX: Int = 1332
    private const val MAIN_DATA: Float = 290.0f
}
