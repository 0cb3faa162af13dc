package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import de.talnolor.android.R
import kotlinx.datetime.LocalDate

// The rows of the board list (StationTableAdapter). A row's count() is its layout, which the
// adapter inflates as the row's view type.

/** What the board list shows: the board answer, its entries with the chosen products, and whether its messages show. */
class StationTableState(
    @JvmField val result: EntryList?,
    @JvmField val entries: List<StationTableEntry>,
    @JvmField val showHeaderMessages: Boolean = true,
    @JvmField val showFooterMessages: Boolean = true,
)

/** A board entry under the name the grouped entry view gives it. */
typealias JourneyItem = StationTableEntry

/** The board search's progress under the name the board list reads it by; the footer shows only after a successful one. */
typealias LoadStatus = LoadingState

/** Told when a board entry is chosen. */
fun interface StationTableItemCallback {
    fun showJourneyDetail(entry: StationTableEntry)
}

/** A row that stays the same row across lists while its key is the same (an entry's journey at its time). */
interface StationTableKeyedItem : CountSource {
    val hashKey: Any
}

/** The day heading before the first entry of each later day. */
class DateHeaderItem(
    @JvmField val date: LocalDate,
    @JvmField val text: CharSequence,
    @JvmField val contentDescription: CharSequence,
) : CountSource {
    override fun count(): Int = R.layout.haf_view_stationtable_overview_date
}

/** The heading of a line's group in the grouped board. */
class GroupHeaderItem(
    @JvmField val groupKey: String,
    @JvmField val lineName: CharSequence?,
    @JvmField val productIcon: Drawable?,
) : CountSource {
    override fun count(): Int = R.layout.haf_view_stationtable_entry_group_header
}

/** The stop heading of a board of several stops, with its distance. */
typealias StationHeaderItem = StationTableHeaderProvider

/** A plain text row, such as the notice of a board without entries. */
class TextItem(@JvmField val text: CharSequence?) : CountSource {
    override fun count(): Int = R.layout.haf_view_stationtable_text
}

/** The board's messages above the entries; the adapter holds one and hands it a message list per state. */
class HeaderMessageItem(@JvmField val context: Context) : CountSource {
    @JvmField
    var messageAdapter: BaseListAdapter? = null

    override fun count(): Int = R.layout.haf_view_stationtable_header_message_view
}
