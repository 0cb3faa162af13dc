package talnolor

import android.content.Context
import android.view.View
import de.talnolor.android.R
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils

/** A line's departures towards one direction in the grouped board, shown by the grouped entry view. */
class GroupedEntryItem(
    @JvmField val viewModel: StationTableItem,
    @JvmField val showDivider: Boolean,
) : StationTableKeyedItem {
    @JvmField
    var clickListener: View.OnClickListener? = null

    override val hashKey: Any = viewModel.journeys.map { it.journey.handle ?: it.journey.product.name }

    override fun count(): Int = R.layout.haf_view_stationtable_entry_grouped_view
}

/**
 * The grouped board: a heading per line, in the order the lines first depart, and under it a
 * row per direction with that direction's entries.
 */
class GroupedStationTableItemProvider(
    context: Context,
    state: StationTableState,
    headerItem: HeaderMessageItem,
    footerItem: StationTableFooterItem,
) : StationTableItemProvider(context, state, headerItem, footerItem) {
    override fun createItems(filtered: Boolean): MutableList<CountSource> {
        val items = startItems()
        val lines = state.entries.groupBy { it.journey.product.line ?: it.journey.product.name.orEmpty() }
        for ((line, entries) in lines) {
            val first = entries.first()
            items.add(GroupHeaderItem(line, first.journey.product.name ?: line, ProductResourceProvider(context, first.journey).getDrawable()))
            val directions = entries.groupBy { StringUtils.getJourneyDirection(context, it.journey, !isArrival) }.values
            directions.forEachIndexed { index, group ->
                val model = StationTableItem(context).apply {
                    journeys = ArrayList(group)
                    departureMode = !isArrival
                    dayInfo = state.result?.getRequest()?.requestTime
                }
                items.add(GroupedEntryItem(model, index < directions.size - 1))
            }
        }
        return items
    }
}
