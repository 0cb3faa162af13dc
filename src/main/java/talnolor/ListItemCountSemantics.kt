package talnolor

class ListItemCountSemantics(private val items: List<*>) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Announces the list as one column whose row count matches the number of items.
        setCollectionInfo(receiver, CollectionInfo(rowCount = this.items.size, columnCount = 1))
    }
}
