package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.utils.StringUtils
import kotlinx.datetime.LocalDate

/** Builds the rows of the board list for a state; the adapter puts the footer last. */
abstract class StationTableItemProvider(
    @JvmField val context: Context,
    @JvmField val state: StationTableState,
    @JvmField val headerItem: HeaderMessageItem,
    @JvmField val footerItem: StationTableFooterItem,
) {
    /** The rows; [filtered] tells that the user's product choice hides some of the board's entries. */
    abstract fun createItems(filtered: Boolean): MutableList<CountSource>

    protected val isArrival: Boolean
        get() = state.result?.isDeparture() == false

    /** The header messages first, where the state shows them and there are any. */
    protected fun startItems(): MutableList<CountSource> {
        val items = ArrayList<CountSource>()
        if (state.showHeaderMessages && (headerItem.messageAdapter?.getItemCount() ?: 0) > 0) {
            items.add(headerItem)
        }
        return items
    }

    protected fun dateHeader(date: LocalDate, entry: StationTableEntry): DateHeaderItem {
        val text = entry.dateTime?.let { StringUtils.getNiceDate(context, it) } ?: date.toString()
        return DateHeaderItem(date, text, text)
    }
}

/** A board without entries: a text saying so. */
class EmptyStationTableItemProvider(
    context: Context,
    state: StationTableState,
    headerItem: HeaderMessageItem,
    footerItem: StationTableFooterItem,
) : StationTableItemProvider(context, state, headerItem, footerItem) {
    override fun createItems(filtered: Boolean): MutableList<CountSource> = startItems().apply {
        add(TextItem(context.getString(R.string.haf_title_stationtable_result_negative_result)))
    }
}
