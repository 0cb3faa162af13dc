/*
 * Keeps ResultItems unique by location cursorKey. A duplicate is merged into the item already
 * stored, and can later be cut down to the first four items.
 */
package talnolor

class LimitedResultList : ArrayList<ResultItem>() {

    override fun addAll(list: Collection<ResultItem>): Boolean {
        // An empty list takes the whole batch directly, so items within that first batch are not
        // compared with each other.
        if (super.size == 0){
            return super.addAll(list)
        } else {
            for (item in list) {
                add(item)
            }
        }
        return true
    }

    override fun add(item: ResultItem): Boolean {
        var itemWithSameLocation: ResultItem? = null
        val itemToBeAdded = item.location

        // A linear scan that stops at the first matching cursorKey.
        for (i in 0 until super.size) {
            if (get(i).location.cursorKey == itemToBeAdded.cursorKey) {
                itemWithSameLocation = get(i)
                break
            }
        }

        // The flags are merged with OR, so a flag that is set never gets cleared. Returning false
        // tells the caller that nothing was added.
        if (itemWithSameLocation != null) {
            itemWithSameLocation.isSelected = itemWithSameLocation.isSelected || item.isSelected
            itemWithSameLocation.isNearby = itemWithSameLocation.isNearby || item.isNearby
            itemWithSameLocation.isFromRefinement = itemWithSameLocation.isFromRefinement || item.isFromRefinement
            itemWithSameLocation.isPinned = itemWithSameLocation.isPinned || item.isPinned

            // A refinement item supplies remoteId only when the stored one is missing; payload is
            // set again on the copy.
            if (item.isFromRefinement && itemWithSameLocation.location.remoteId == null) {
                val location = itemWithSameLocation.location
                val updated = location.copy(remoteId = item.location.remoteId)
                updated.payload = location.payload
                itemWithSameLocation.location = updated
            }
            return false
        }

        return super.add(item)
    }

    /**
     * Keeps indices 0 to 3; for example, size 6 removes indices 4 and 5.
     */
    fun truncateToFour() {
        val itemsAvailable = 4 < super.size
        if (itemsAvailable) {
            super.removeRange(4, super.size )
        }
    }
}
