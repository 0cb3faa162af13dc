/*
 * A variant of the connection request row for nearby favorites that reuses all of the parent's
 * binding, but cannot be deleted and hides the favorite marker.
 */
package de.talnolor.ui.history.view

import android.content.Context
import android.util.AttributeSet

import de.talnolor.data.ProductFilter
import de.talnolor.data.history.HistoryItem

import talnolor.ConnectionRequest2 as ConnectionRequest

class NearbyFavoriteItemView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConnectionRequestHistoryItemView(context, attrs) {

    override fun setHistoryItem(
        item: HistoryItem<ConnectionRequest>,
        serverProductFilters: List<ProductFilter>
    ) {
        super.setHistoryItem(item, serverProductFilters)

        // These calls must follow super, which turns the favorite marker on; calling them earlier
        // would let the parent undo them.
        setDeleteAllowed(false)
        favoriteAndDistanceView.setShowFavorite(false)
    }
}
