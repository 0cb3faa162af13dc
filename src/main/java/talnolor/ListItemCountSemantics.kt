/*
 * Semantics lambda that marks a node as a collection with one row per list item and a single
 * column, so an empty list reports zero rows.
 */
package talnolor

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo

class ListItemCountSemantics(private val items: List<*>) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.collectionInfo = CollectionInfo(rowCount = this.items.size, columnCount = 1)
    }
}
