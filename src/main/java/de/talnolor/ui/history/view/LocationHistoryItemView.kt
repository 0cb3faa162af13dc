/*
 * Shows a saved location as a history row by wrapping it in a HistoryLocationItem view model bound
 * to a LocationView. Each bind also asks this view's own position resolver for the last position,
 * handing over a callback that holds both the view and the new view model. Deleting removes the
 * location from History, while a finished swipe does nothing.
 */
package de.talnolor.ui.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import de.talnolor.android.R
import de.talnolor.data.ProductFilter
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.SimpleCurrentPositionResolver

import talnolor.HistoryLocationItem
import talnolor.PositionCallback
import talnolor.bindFavoriteClickListener

open class LocationHistoryItemView constructor(
    context: Context,
    attrs: AttributeSet?
) : HistoryItemView<SmartLocation>(context, attrs) {

    lateinit var locationView: LocationView
    @JvmField
    val positionResolver: SimpleCurrentPositionResolver = SimpleCurrentPositionResolver(context)

    init {
        inflateLayout(R.layout.haf_view_history_item)
    }

    final override fun findViews() {
        super.findViews()
        locationView = findViewById(R.id.location_cell_view)
    }

    final override fun onDelete() {
        Webbug.trackEvent("history-location-deleted")
        History.delete(historyItem.data.location)
    }

    /**
     * No action is taken on swipe, so location rows get no swipe-driven favorite toggle.
     */
    final override fun onSwipeFinished(button: View) {}

    override fun setHistoryItem(
        item: HistoryItem<SmartLocation>,
        serverProductFilters: List<ProductFilter>
    ) {
        super.setHistoryItem(item, serverProductFilters)

        val location = item.data.location
        // A new view model is built on every bind, and the position request is made after the
        // model is attached to locationView, so the callback refers to the model currently shown.
        HistoryLocationItem(location, context, false).apply {
            locationView.viewModel = this
            locationView.bindFavoriteClickListener()
            positionResolver.getLastPosition(PositionCallback(this@LocationHistoryItemView, this))

        }
    }
}
