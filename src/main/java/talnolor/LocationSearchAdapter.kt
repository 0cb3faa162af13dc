/*
 * Recycler adapter for location search. Rows run notices first, then current-position action rows,
 * then location suggestions, and each range is offset by the sizes of the ranges before it.
 * submitList rebuilds the action rows and suggestions and flags suggestions already in the
 * location history. Notices are edited directly and need updateItems before notifying. An error
 * set while showErrorView is true turns the whole list into one error row. Clicking a suggestion
 * delivers its location to the hosting screen, the action row asks listener to resolve the
 * position, and closing a notice removes it.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R
import de.talnolor.app.notice.NoticeView
import de.talnolor.data.history.History
import de.talnolor.data.history.getKey
import de.talnolor.ui.view.LocationView

import java.util.regex.Pattern

class LocationSearchAdapter(
    val context: Context,
    val config: SearchInputParams
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Suggestions in submission order. This stays null until the first submitList, which keeps the
     * list empty until then.
     */
    var groups: SuggestionList? = null

    /**
     * 返回最后的错误消息
     *
     * @return 最后一次错误的描述
     */
    var errorText: CharSequence? = null

    /** The device position distances are measured from, null while none is known. */
    var productFilter: GeoPoint? = null

    /**
     * Passed as the query to each suggestion row's item model.
     */
    var sessionId: String? = null

    /**
     * Asked to resolve the current position when an action row is clicked; such clicks do nothing
     * while this is null.
     */
    var listener: LocationSearchScreen.CurrentPositionCallback? = null
    /**
     * Rebuilt on each submitList from the locations of current-position type.
     */
    val recentItems = ArrayList<RecentSuggestion>()
    val notices = ArrayList<Notice>()
    /**
     * When false, an error text neither replaces the rows nor counts as a row.
     */
    var showErrorView = true

    init {
        Pattern.compile("(\\w*)")
    }

    /**
     * Shows the search's results: the current position as an action row, the other locations as
     * suggestions, those stored in the location history grouped before the others.
     */
    fun submitList(locations: List<Location>?) {
        // Keys of all stored history locations, so the check for each location is a set lookup.
        val stored = History.getLocationHistory().items.mapTo(HashSet()) { it.data.location.getKey() }
        val suggestions = ArrayList<Suggestion>()
        // Cleared first so that repeated submissions don't pile up action rows.
        recentItems.clear()
        // A null list leaves groups empty but non-null, so notices still show.
        locations?.forEach { location ->
            if (location.type == LocationType.CURRENT_POS) {
                recentItems.add(RecentSuggestion(RecentSuggestion.Type.CURRENT_POS, location.name, R.drawable.haf_ic_currpos))
            } else {
                // The flag marks locations found in the history.
                suggestions.add(Suggestion(location, location.getKey() in stored))
            }
        }
        groups = suggestions
        updateItems()
        notifyDataSetChanged()
    }

    /** Shows the error of the server's lookup in place of the rows, or the rows again for null. */
    fun updateScheduledStopResult(errorText: CharSequence?) {
        this.errorText = errorText
        notifyDataSetChanged()
    }

    /** Call after changing the notices, before notifying. */
    fun updateItems() {
        markFirstNotice()
    }

    /** The device position is known: the rows show their distance and direction from it. */
    fun onCurrentLocationResolved(position: GeoPoint) {
        productFilter = position
        notifyDataSetChanged()
    }

    /**
     * Only the notice at the head of the list gets isFirstEntry true, and every other notice is
     * reset to false.
     */
    fun markFirstNotice() {
        val iterator: Iterator<Notice> = notices.iterator()
        var i = 0
        while (iterator.hasNext()) {
            val notice = iterator.next()
            notice.isFirstEntry = i == 0
            i++
        }
    }

    override fun getItemCount(): Int {
        // When shown, the error row is the only row.
        if (showErrorView && errorText != null) {
            return 1
        } else if (groups == null) {
            // Without groups nothing is listed, not even notices.
            return 0
        }
        return recentItems.size + groups!!.size + notices.size
    }

    override fun getItemId(i: Int): Long {
        // The error row gets the fixed id -1.
        return if (getItemViewType(i) == 2) {
            -1L
        } else groups!![i].location.name.hashCode().toLong()
    }

    /**
     * The view types are 2 for the error, 3 for a notice, 4 for an action row and 1 for a
     * suggestion. With 2 notices and 1 action row, positions 0-1 are type 3, position 2 is type 4,
     * and position 3 onward is type 1.
     */
    override fun getItemViewType(i: Int): Int {
        if (showErrorView && errorText != null) {
            return 2
        }
        if (i < notices.size) {
            return 3
        }
        if (i < notices.size + recentItems.size) {
            return 4
        }
        return 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (viewHolder is LocationViewHolder) {
            // Types 1 and 4 share this holder, so only the position tells them apart: subtract the
            // notices, then the action rows. With 2 notices and 1 action row, position 4 is
            // suggestion index 1.
            val modifiedIndex = i - notices.size
            if (modifiedIndex >= recentItems.size) {
                val index = modifiedIndex - recentItems.size
                var viewModel: Suggestion? = null
                if (index < groups!!.size) {
                    viewModel = groups!![index]
                }
                if (viewModel != null) {
                    val itemViewModel = LocationSearchItem(context, viewModel.location, true, null)
                    itemViewModel.query = sessionId
                    itemViewModel.queryTrigger.value = viewModel
                    itemViewModel.setCurrentSelection(productFilter)
                    // The last history suggestion before the first non-history one gets the darker
                    // divider, which separates the two groups.
                    itemViewModel.rank =
                        if (viewModel.isGrouped && index < groups!!.size - 1 && !groups!![index + 1].isGrouped) {
                            R.color.haf_divider_dark
                        } else {
                            R.color.haf_divider
                        }
                    val locationView: LocationView = viewHolder.locationView
                    locationView.setViewModel(itemViewModel)
                    locationView.bindFavoriteClickListener()
                    locationView.setOnClickListener(SuggestionClickListener(viewHolder, itemViewModel, index))
                } else {
                    // A suggestion position past the end of groups means the row counts and the
                    // contents disagree.
                    throw RuntimeException("Illegal adapter contents! Received LocationViewHolder, but did not find suggestion.")
                }
            } else {
                val recentItem: RecentSuggestion = recentItems[modifiedIndex]
                val recentSuggestionItem = ActionMarker(context, recentItem)
                val locationView: LocationView = viewHolder.locationView
                locationView.setViewModel(recentSuggestionItem)
                locationView.bindFavoriteClickListener()
                // Operation 0 is handed to listener when this row is clicked.
                locationView.setOnClickListener(LinkClickListener(0, viewHolder, recentSuggestionItem))
            }
        } else if (viewHolder is ErrorViewHolder) {
            viewHolder.messageView.setText(errorText)
        } else if (viewHolder is NoticeViewHolder && i < notices.size) {
            val noticeViewHolder = viewHolder
            val notice = notices[i]
            val previousListener = notice.onCloseButtonClickListener
            // Wrapping only when the listener is not already wrapped keeps rebinding from chaining
            // wrappers. The previous listener is kept so it runs after removal.
            if (previousListener !is NoticeClickListener) {
                notice.onCloseButtonClickListener =
                    NoticeClickListener(noticeViewHolder, previousListener, notice)
            }
            viewHolder.noticeView.setNotice(notice)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (i) {
            // Action rows and suggestions use the same location view layout, and binding tells
            // them apart by position.
            1, 4 -> {
                var view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.haf_view_location,
                    viewGroup,
                    false
                ) as LocationView
                return LocationViewHolder(view)
            }
            2 -> {
                val inflate = LayoutInflater.from(context).inflate(R.layout.haf_view_locationsearch_error, viewGroup, false)
                inflate.setTag("errorview")
                return ErrorViewHolder(inflate)
            }
            3 -> {
                return NoticeViewHolder(NoticeView(context))
            }
            else -> throw IllegalArgumentException("Unsupported viewType $i")
        }
    }

    inner class LocationViewHolder(val locationView: LocationView) : RecyclerView.ViewHolder(locationView)

    /** A picked suggestion is the search's result. */
    inner class SuggestionClickListener(
        private val holder: LocationViewHolder,
        private val item: LocationSearchItem,
        private val index: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Finds the fragment hosting the clicked view and hands it the suggestion's location
            // as the result.
            LocationSearchScreen.deliverResult(FragmentManager.findFragment(v), item.location)
        }
    }

    /** The current position row asks the screen to resolve the position, which is then the result. */
    inner class LinkClickListener(
        private val operation: Int,
        private val holder: LocationViewHolder,
        private val marker: ActionMarker
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            listener?.resolveCurrentPosition(operation)
        }
    }

    /** A closed notice leaves the list; its own close listener runs after. */
    inner class NoticeClickListener(
        private val holder: NoticeViewHolder,
        private val previous: View.OnClickListener?,
        private val notice: Notice
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Removing the notice, re-marking the first notice and refreshing all happen before
            // the notice's own listener runs.
            notices.remove(notice)
            updateItems()
            notifyDataSetChanged()
            previous?.onClick(v)
        }
    }

    class ErrorViewHolder(errorRootView: View) : RecyclerView.ViewHolder(errorRootView) {
        val messageView: TextView = errorRootView.findViewById(R.id.text_error_message)
    }

    inner class NoticeViewHolder(val noticeView: NoticeView) : RecyclerView.ViewHolder(noticeView)
}
