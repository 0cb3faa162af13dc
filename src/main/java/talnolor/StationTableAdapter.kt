/*
 * Feeds a departure board into a RecyclerView as a diffed list of row items. setState picks an
 * empty, grouped or ungrouped item provider for the new state and builds the rows with it. It
 * moves the single footer item to the end and submits the list. Each item's count() serves both as
 * its view type and as the layout that onCreateViewHolder inflates and maps to a holder.
 * onBindViewHolder attaches click listeners before the holder binds. Footer visibility is
 * recomputed from the load status that sourceObserver writes, the grouped flag and two config
 * switches. Holders bind LiveData to the weakly held lifecycle owner and skip that work once it is
 * gone.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.location.stationtable.view.StationTableEntryGroupedView
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.FavoriteAndDistanceView
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.ui.view.StopTimeView
import de.talnolor.utils.Bindable
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.BindingUtils
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The owner is kept only through a weak reference; footerConfig and expandable go straight into
 * the footer item, and a null itemClickCallback makes entry clicks do nothing.
 */
class StationTableAdapter constructor(
  context: Context,
  owner: LifecycleOwner,
  expandable: Boolean,
  footerConfig: StationTableFooterConfig,
  itemClickCallback: StationTableItemCallback?,
) : ListAdapter<CountSource, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Helper class for identifying list items.
     */
    class DiffCallback : DiffUtil.ItemCallback<CountSource>() {
        /**
         * Footers always match because the list holds just one, and keyed rows match by hashKey.
         * Date, group, station and message headers match only when their key objects are the same
         * instance, so an equal but newly created date makes DiffUtil treat the row as removed and
         * re-added.
         */
        override fun areItemsTheSame(oldItem: CountSource, newItem: CountSource): Boolean {
            return when {
                oldItem is StationTableFooterItem && newItem is StationTableFooterItem -> true
                oldItem is StationTableKeyedItem && newItem is StationTableKeyedItem -> oldItem.hashKey == newItem.hashKey
                oldItem is DateHeaderItem && newItem is DateHeaderItem -> oldItem.date === newItem.date
                oldItem is GroupHeaderItem && newItem is GroupHeaderItem -> oldItem.groupKey === newItem.groupKey
                oldItem is StationHeaderItem && newItem is StationHeaderItem -> oldItem.station.location === newItem.station.location
                oldItem is HeaderMessageItem && newItem is HeaderMessageItem -> oldItem.messageAdapter === newItem.messageAdapter
                else -> false
            }
        }

        /**
         * Relies on each item type's equals; types without one compare by identity, so a rebuilt
         * item always counts as changed.
         */
        override fun areContentsTheSame(oldItem: CountSource, newItem: CountSource): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The last state handed to setState, which updateFooterVisibility also reads.
     */
    @JvmField
    var state: StationTableState? = null
    /**
     * The provider chosen by setState; it stays null when the state or its result is null.
     */
    @JvmField
    var delegate: StationTableItemProvider? = null
    /**
     * Created lazily by sourceObserver on the first status it receives; until then the footer
     * stays hidden.
     */
    @JvmField
    var loadState: MutableLiveData<LoadStatus>? = null
    /**
     * Passed to submitList as the commit callback and cleared right after, so it runs for one
     * submission at most.
     */
    @JvmField
    var pendingCommit: Runnable? = null
    /**
     * Read only when setState or updateFooterVisibility runs, so a change shows after the next
     * setState.
     */
    @JvmField
    var grouped: Boolean = false
    @JvmField
    var filtered: Boolean = false
    @JvmField
    val helper = StationTableAdapterHelper(this)
    /**
     * Weak so the adapter does not keep a destroyed screen alive; getOwner returns null after
     * collection, and holders then skip their LiveData bindings.
     */
    @JvmField
    val ownerRef = WeakReference(owner)
    @JvmField
    val context = context
    @JvmField
    val itemClickCallback = itemClickCallback
    /**
     * One header message item shared by every provider that setState creates.
     */
    @JvmField
    val headerItemFactory = HeaderMessageItem(context)
    /**
     * The one footer row; setState always places it last and updates its message and visibility
     * LiveData in place.
     */
    @JvmField
    val footerViewModel = StationTableFooterItem(context, footerConfig, expandable)

    /**
     * The ticker job runs in the lifecycle's coroutine scope, so it is cancelled when that
     * lifecycle is destroyed.
     */
    init {
        val lifecycle = owner.lifecycle
        lifecycle.coroutineScope.launch(block = StationTableTickerJob(lifecycle, this))
    }

    fun getEntry(index: Int): CountSource {
        return super.getItem(index)
    }

    fun getOwner(): LifecycleOwner? {
        return ownerRef.get()
    }

    /** The owner under the name the result screen reads it by. */
    fun getLifecycleOwner(): LifecycleOwner? = getOwner()

    /** The board search whose status the list follows (the result screen hands it the facade's). */
    @JvmField
    var source: LiveData<SearchStatusListener>? = null

    /** Takes the search's progress as the list's load status, which shows or hides the footer. */
    @JvmField
    val sourceObserver = Observer<SearchStatusListener> { listener ->
        val status = loadState ?: MutableLiveData<LoadStatus>().also { loadState = it }
        // Uses setValue, so this must run on the main thread, which LiveData already does for
        // observers.
        status.value = listener.status
        updateFooterVisibility()
    }

    /**
     * The newState argument can be null; in that case only the footer messages and visibility are
     * reset, and the list keeps its last submitted items.
     */
    fun setState(newState: StationTableState?) {
        state = newState;
        val newFilterState = newState?.result;
        val newFooterViewModel = this.footerViewModel;
        val newMessages = newFooterViewModel.messageAdapter;
        val ctx = newFooterViewModel.context;
        // The icon cache is a process-wide singleton, created on first use with the footer's
        // context.
        var iconCache = MessageIconCache.instance;
        if (iconCache == null) {
            iconCache = MessageIconCache(ctx)
            MessageIconCache.instance = iconCache
        };
        val container = iconCache
            .findContainer("StationBoardFooter")
        // Posting a new adapter here reaches the footer list through the observer that
        // FooterHolder registers.
        newMessages.setValue(MessageListAdapter(ctx, container, newFilterState))
        this.delegate = null
        val newStateVal = this.state
        // A missing result leaves delegate null, so no new list is submitted.
        if (newStateVal != null && newStateVal.result != null) {
            val header3 = newStateVal.entries;
              // An empty entry list wins over the grouped flag: a grouped board with no entries
              // still gets the empty provider.
              if (header3.isEmpty()) {
                delegate = EmptyStationTableItemProvider(context, newStateVal, headerItemFactory, newFooterViewModel)
            } else if (grouped) {
                delegate = GroupedStationTableItemProvider(context, newStateVal, headerItemFactory, newFooterViewModel)
            } else {
                delegate = UngroupedStationTableItemProvider(context, newStateVal, headerItemFactory, newFooterViewModel)
            }
        }
        delegate?.let {
            val items = it.createItems(filtered)
            // Removing and then re-adding keeps exactly one footer, always at the end; for example
            // [date, e1, footer, e2] becomes [date, e1, e2, footer], and a list without a footer
            // simply gains one.
            items.remove(newFooterViewModel)
            items.add(newFooterViewModel)
            submitList(items, pendingCommit)
            pendingCommit = null
        }
        // State changes can flip the empty-filter condition, so visibility is recomputed after
        // every submission.
        updateFooterVisibility()
        val headerMessageVisibility = newFooterViewModel.headerMessagesVisible
        val footerMessageVisibility = newFooterViewModel.footerMessagesVisible
        // A null state hides both header and footer messages instead of keeping the previous
        // flags.
        if (newState != null) {
            StationTableFooterItem.update(footerMessageVisibility, newState.showFooterMessages)
            StationTableFooterItem.update(headerMessageVisibility, newState.showHeaderMessages)
        } else {
            StationTableFooterItem.update(footerMessageVisibility, false)
            StationTableFooterItem.update(headerMessageVisibility, false)
        }
    }

    /**
     * The footer shows only after a successful load, when grouped boards are configured as
     * scrollable or the board is ungrouped. When noScrollOnEmptyFiltered is on, there must also be
     * a result whose filtered entries are non-empty or whose size is zero. Example: with the flag
     * on, a result of 5 where the filter leaves no entries gives empty entries and size 5 > 0, so
     * the footer stays hidden.
     */
    fun updateFooterVisibility() {
        val state = this.state
        val result = state?.result
        val loadState = this.loadState
        val visible =
            loadState != null && loadState.value != null && loadState.value === LoadStatus.SUCCESS &&
                    (!grouped || groupedResultScrollable) &&
                    (!noScrollOnEmptyFiltered || state != null && result != null && (!state.entries.isEmpty() || result.size <= 0))
        var visibleLiveData = footerViewModel.visible
        StationTableFooterItem.update(visibleLiveData, visible)
    }

    public override fun getItem(index: Int): CountSource {
        return super.getItem(index)
    }

    /**
     * The returned value is inflated directly as a layout resource, so count() must return one of
     * the layouts that onCreateViewHolder recognises.
     */
    override fun getItemViewType(index: Int): Int {
        return super.getItem(index).count()
    }

    /**
     * A fresh listener is set on the item before binding, because the entry holders read
     * item.clickListener to decide clickability; other item types keep whatever listener they
     * already carry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = super.getItem(position);
        if (item is UngroupedEntryItem) {
            item.clickListener = ItemClickListener(item)
        } else if (item is GroupedEntryItem) {
            item.clickListener = EntryClickListener(item)
        };
        (holder as BaseHolder).bind(item)
    }

    /**
     * The parent is passed only for layout params, with attachToRoot false as RecyclerView
     * requires; any layout not listed throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(viewType, parent, false)
        val holder: BaseHolder = if (viewType == R.layout.haf_view_stationtable_multi_group_header) {
            MultiStationHeaderHolder(itemView)
        } else if (viewType == R.layout.haf_view_stationtable_entry_group_header) {
            EntryGroupHeaderHolder(itemView)
        } else if (viewType == R.layout.haf_view_stationtable_overview_date) {
            DateHeaderHolder(itemView)
        } else if (viewType == R.layout.haf_view_stationtable_entry_ungrouped) {
            UngroupedEntryHolder(itemView)
        } else if (viewType == R.layout.haf_view_stationtable_entry_grouped_view) {
            GroupedEntryHolder(itemView)
        } else if (viewType == R.layout.haf_view_stationtable_overview_footer) {
            FooterHolder(itemView)
        } else if (viewType == R.layout.haf_view_stationtable_text) {
            TextHolder(itemView)
        } else if (viewType == R.layout.haf_view_stationtable_header_message_view) {
            HeaderMessageHolder(itemView)
        } else {
            throw IllegalStateException("Unknown view type for StationTableAdapter")
        }
        return holder
    }

    /**
     * Base class for this RecyclerViewAdapters view holder.
     */
    abstract class BaseHolder(v: View) : RecyclerView.ViewHolder(v), Bindable<CountSource>

    class DateHeaderHolder(v: View) : BaseHolder(v) {
        /**
         * Binds only when the inflated root itself is a TextView; any other root leaves the row
         * unchanged.
         */
        override fun bind(item: CountSource) {
            if (item is DateHeaderItem) {
                val view = itemView
                if (view is TextView) {
                    view.text = item.text
                    itemView.contentDescription = item.contentDescription
                }
            }
        }
    }

    /**
     * Inner so it can use the adapter's context to resolve the platform colour.
     */
    inner class UngroupedEntryHolder(v: View) : BaseHolder(v) {
        val bottomDivider: View? = v.findViewById(R.id.divider_bottom)
        val stopTimeView: StopTimeView = v.findViewById(R.id.text_stop_time)
        val productIconView: ImageView = v.findViewById(R.id.image_product_icon)
        val signetView: ProductSignetView = v.findViewById(R.id.text_line_name)
        val lowerMessageList: CustomListView = v.findViewById(R.id.rt_lower_message_list)
        val directionView: TextView = v.findViewById(R.id.text_direction)
        val platformView: TextView = v.findViewById(R.id.text_platform)
        val anabStationView: TextView? = v.findViewById(R.id.text_anabstation)
        val upperMessageDivider: View? = v.findViewById(R.id.rt_upper_message_list_divider)
        val upperMessageList: CustomListView = v.findViewById(R.id.rt_upper_message_list)

        /**
         * Arrival rows take the arrival description and update; all other rows take the departure
         * ones.
         */
        override fun bind(item: CountSource) {
            if (item is UngroupedEntryItem) {
                itemView.isClickable = item.clickListener != null
                itemView.contentDescription =
                    if (item.isArrival) item.arrivalDescription.value else item.departureDescription.value

                itemView.setOnClickListener(item.clickListener)
                val bottomDivider = bottomDivider
                val showDivider = item.showDivider;
                ViewUtils.setVisible(bottomDivider, showDivider)
                // Minimum widths come from the item, so the stop time and line name columns take
                // whatever width the provider computed for that row.
                val placeholderWidth = item.stopTimeMinWidth;
                stopTimeView.minWidth = placeholderWidth
                val stopUpdate =
                    if (item.isArrival) item.arrivalUpdate.value else item.departureUpdate.value
                stopTimeView.setUpdate(stopUpdate)
                val productIconView = productIconView;
                val productIcon = item.productIcon
                productIconView.setImageDrawable(productIcon)
                val productIconVisible = item.productIconVisible;
                ViewUtils.setVisible(productIconView, productIconVisible)
                val signetView = signetView;
                val signetWidth = item.lineNameMinWidth;
                signetView.minimumWidth = signetWidth
                signetView.setProductAndVisibility(
                    item.journey.journey.product
                )
                val lowerMessageList = lowerMessageList;
                val lowerMessagesVisible = item.lowerMessagesVisible;
                ViewUtils.setVisible(lowerMessageList, lowerMessagesVisible)
                lowerMessageList.adapter = item.lowerMessageAdapter
                directionView.text = item.direction
                val platformView = platformView;
                ViewUtils.setTextAndVisible(platformView, item.platform, item.platformVisible)
                val anabstationView = anabStationView;
                val platformChanged = item.platformChanged;
                // The platform turns the changed colour whenever the item reports a platform
                // change; otherwise it is reset to normal text, which matters for recycled views.
                platformView.setTextColor(
                    ContextCompatHelper.instance.getColor(
                        context,
                        if (platformChanged) R.color.haf_platform_changed else R.color.haf_text_normal
                    )
                )
                ViewUtils.setTextAndVisible(anabstationView, item.anabStationText, item.anabStationVisible)
                val upperMessagesVisible = item.upperMessagesVisible
                ViewUtils.setVisible(upperMessageDivider, upperMessagesVisible)
                ViewUtils.setVisible(upperMessageList, upperMessagesVisible)
                upperMessageList.adapter = item.upperMessageAdapter
            }
        }
    }

    inner class MultiStationHeaderHolder(v: View) : BaseHolder(v) {
        val titleView: TextView? = v.findViewById(R.id.text_multi_station)
        val distanceView: FavoriteAndDistanceView? =
            v.findViewById(R.id.distance_multi_station)
        /**
         * Removes the observer this holder registered for its previous item. Otherwise a recycled
         * header would keep receiving location updates from an earlier station.
         */
        private var unbindLocation: (() -> Unit)? = null

        override fun bind(item: CountSource) {
            if (item is StationHeaderItem) {
                val viewLifecycle = getOwner();
                val tview = titleView;
                // Both the title and the distance bindings need a live owner and a present view; a
                // missing view skips just that part.
                if (viewLifecycle != null && tview != null) {
                    BindingUtils.bindText(tview, viewLifecycle, item.station.nameText)
                    ViewCompat.setAccessibilityHeading(tview, true)
                }
                val view = distanceView;
                if (viewLifecycle != null && view != null) {
                    view.setShowDirection(true)
                    view.setShowFavorite(false)
                    view.setLocation(item.station.location)
                    BindingUtils.bindVisibleOrGone(view, viewLifecycle, item.distanceVisible)
                    unbindLocation?.invoke()
                    val locationSource = item.currentLocation
                    val locationObserver = Observer<GeoPoint>(view::setCurrentLocation)
                    // Observing with the owner also drops the observer automatically when that
                    // lifecycle is destroyed.
                    locationSource.observe(viewLifecycle, locationObserver)
                    unbindLocation = { locationSource.removeObserver(locationObserver) }
                    view.requestLayout()
                }
            }
        }
    }

    class EntryGroupHeaderHolder(v: View) : BaseHolder(v) {
        val lineNameView: TextView? = v.findViewById(R.id.text_line_name)
        val iconView: ImageView? = v.findViewById(R.id.image_product_icon)

        /**
         * Marks the line name as an accessibility heading, so screen readers can jump between
         * groups.
         */
        override fun bind(item: CountSource) {
            if (item is GroupHeaderItem) {
                val lineName = item.lineName;
                val nameView = lineNameView
                ViewUtils.setText(nameView, lineName)
                if (nameView != null) {
                    ViewCompat.setAccessibilityHeading(nameView, true)
                }
                val icon = item.productIcon;
                val view = iconView
                ViewUtils.setImageDrawable(view, icon)
            }
        }
    }

    inner class GroupedEntryHolder(v: View) : BaseHolder(v) {
        val divider: View? = v.findViewById(R.id.divider_bottom)
        val entryView: StationTableEntryGroupedView? = v.findViewById(R.id.station_table_entry)

        override fun bind(item: CountSource) {
            // Binds nothing once the owner has been collected.
            if (item is GroupedEntryItem && getOwner() != null) {
                val entryView = entryView;
                if (entryView != null) {
                    entryView.isClickable = item.clickListener != null
                    entryView.setViewModel(item.viewModel)
                    entryView.setOnClickListener(item.clickListener)
                }
                val bottomDivider = item.showDivider;
                ViewUtils.setVisible(divider, bottomDivider)
            }
        }
    }

    inner class FooterHolder(v: View) : BaseHolder(v) {
        val container: View? = v.findViewById(R.id.container)
        val laterButton: TextView = v.findViewById(R.id.button_later)
        val lowerMessageList: CustomListView = v.findViewById(R.id.rt_lower_message_list)
        val legendView: TextView? = v.findViewById(R.id.text_legend)
        val noteView: TextView? = v.findViewById(R.id.text_note)
        /**
         * Detaches the message observer of the previous bind before a new one is added, so
         * rebinding never stacks observers on the same LiveData.
         */
        private var unbindMessages: (() -> Unit)? = null

        override fun bind(item: CountSource) {
            val owner = getOwner()
            if (item is StationTableFooterItem && owner != null) {
                val scheduledContainer = item.visible;
                val liveContainer = container;
                // The container follows the footer's visible LiveData, which
                // updateFooterVisibility writes, so the footer can appear or hide without a
                // rebind.
                BindingUtils.bindVisibleOrGone(liveContainer, owner, scheduledContainer)
                val view = laterButton;
                val func = item.laterText;
                view.setText(func)
                val childFiltersScheduled = laterButton;
                childFiltersScheduled.setOnClickListener(LaterButtonClickListener(item))
                val lowerMessages = item.messageAdapter;
                val list = this.lowerMessageList;
                unbindMessages?.invoke()
                // Each adapter that setState posts is set on the list as it arrives.
                val messagesObserver = Observer(list::setAdapter)
                lowerMessages.observe(owner, messagesObserver)
                unbindMessages = { lowerMessages.removeObserver(messagesObserver) }
                this.lowerMessageList.setOnItemClickListener(item.messageClickListener)
                val legendViewScheduled = this.legendView;
                val legend = item.legendVisible;
                BindingUtils.bindVisibleOrGone(legendViewScheduled, owner, legend)
                val legendText = item.legendText;
                // The legend text is bound only when the layout has a legend view, while the
                // visibility binding receives the view even if it is null.
                legendViewScheduled?.let { BindingUtils.bindText(it, owner, legendText) }
                val noteContext = item.context;
                val noteText = StringUtils.getNoteText(noteContext);
                val noteView = this.noteView;
                ViewUtils.setText(noteView, noteText)
            }
        }
    }

    class TextHolder(v: View) : BaseHolder(v) {
        override fun bind(item: CountSource) {
            if (item is TextItem) {
                val view = itemView;
                if (view is TextView) {
                    val text = item.text
                    ViewUtils.setText(view, text)
                }
            }
        }
    }

    inner class HeaderMessageHolder(v: View) : BaseHolder(v) {
        val headerMessageList: CustomListView =
            v.findViewById(R.id.rt_location_header_message_list)

        override fun bind(item: CountSource) {
            if (item is HeaderMessageItem) {
                val adapter = item.messageAdapter;
                val messageList = headerMessageList;
                messageList.adapter = adapter
                messageList.setOnItemClickListener(FareItemClickListener(context))
                val count = item.messageAdapter;
                // The list is hidden both when there is no adapter and when the adapter has no
                // items.
                val visible = count != null && count.getItemCount() > 0;
                ViewUtils.setVisible(messageList, visible)
            }
        }
    }

    inner class ItemClickListener(item: UngroupedEntryItem) : View.OnClickListener {
        val item: UngroupedEntryItem = item
        override fun onClick(v: View) {
            // Opens the detail of the row's journey; nothing happens without a callback.
            itemClickCallback?.showJourneyDetail(item.journey)
        }
    }

    inner class EntryClickListener(item: GroupedEntryItem) : View.OnClickListener {
        val item: GroupedEntryItem = item
        override fun onClick(v: View) {
            // Uses whichever journey is currently selected in the grouped view model; if none is
            // selected, the click does nothing.
            item.viewModel.getSelectedJourney()?.let { itemClickCallback?.showJourneyDetail(it) }
        }
    }

    /**
     * Both switches are read from MainConfig once, when the class is first loaded, so later config
     * changes have no effect on existing or new adapters.
     */
    companion object {
        @JvmField
        val groupedResultScrollable: Boolean =
            MainConfig.instance.getBoolean("GROUPED_DEPARTURES_RESULT_SCROLLABLE", true)
        @JvmField
        val noScrollOnEmptyFiltered: Boolean =
            MainConfig.instance.getBoolean("STATION_TABLE_NO_SCROLL_ON_EMPTY_FILTERED", false)
    }
}
