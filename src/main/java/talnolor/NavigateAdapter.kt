package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.MagicalTransitionLayout
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.utils.ViewUtils
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Adapter for managing navigation pages.
 *
 * @property lifecycleOwnerRef A weak reference to the LifecycleOwner responsible for the lifecycle-aware components.
 */
class NavigateAdapter(
    private val lifecycleOwnerRef: WeakReference<LifecycleOwner>
) : RecyclerView.Adapter<NavigateAdapter.ViewHolder>() {

    /**
     * Listener interface for handling various navigation actions.
     */
    interface Listener {
        // Triggered when the user navigates to the previous page.
        fun onPrevious()

        // Triggered when the user navigates to the next page.
        fun onNext()

        // Triggered when the user finishes the navigation process.
        fun onFinish()

        // Triggered when an item is selected.
        fun onItemSelected(searchItem: SearchItem)
    }

    /**
     * Listener for handling user interactions.
     */
    @JvmField
    var listener: Listener? = null

    /**
     * List of search items representing navigation pages.
     */
    var items: List<SearchItem> = emptyList()

    /**
     * Removers for the live-data observers added when a page view was last bound.
     */
    private val observerRemovers = WeakHashMap<View, List<() -> Unit>>()

    /**
     * ViewHolder for managing navigation pages.
     *
     * @property layout The layout used for navigation pages.
     */
    class ViewHolder(val layout: MagicalTransitionLayout) : RecyclerView.ViewHolder(layout)

    /**
     * Creates a ViewHolder for a navigation page.
     *
     * @param parent The parent ViewGroup.
     * @param viewType The view type.
     *
     * @return A new ViewHolder for a navigation page.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(
            R.layout.haf_kids_navigate_page,
            parent,
            false
        ) as MagicalTransitionLayout
        return ViewHolder(layout)
    }

    /**
     * Returns the item at the specified position.
     *
     * @param position The position of the item.
     */
    fun getItem(position: Int): SearchItem? {
        // Out-of-range positions yield null, and binding then leaves the page as it was.
        val item = items.getOrNull(position)
        return item?.apply {
            // These flags are reused as button visibility: loading shows the previous button on
            // all pages but the first.
            loading = position != 0
            // Shows the next button on every page but the last; with one item neither button
            // shows.
            empty = position < items.size - 1
            // The finish button appears only on the last page, and only when the app setting
            // enables it; it defaults to off.
            visible = position == items.size - 1 && AppSettings.instance.getBoolean(
                "KIDS_NAVIGATION_SHOW_FINISH_BUTTON",
                false
            )
        }
    }

    /**
     * Returns the number of navigation items.
     */
    override fun getItemCount() = items.size

    /**
     * Binds the ViewHolder with the data of the corresponding item.
     *
     * @param holder Navigation page ViewHolder.
     * @param position Index of the element to view.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val layout = holder.layout
        val item = getItem(position)
        // Both layouts are bound so the transition can switch between them without rebinding.
        item?.let { searchItem ->
            bindNavigateLayout(
                layout.layoutOneView,
                searchItem,
                LayoutOneTransition(layout, searchItem)
            )
            bindNavigateLayout(
                layout.layoutTwoView,
                searchItem,
                LayoutTwoTransition(layout, searchItem)
            )
            // Layout 2 shows the expanded state, layout 1 the collapsed one.
            layout.setCurrentLayout(if (searchItem.expanded) 2 else 1)
        }
    }

    /**
     * Updates the view with the data of the corresponding item.
     *
     * @param layout   The navigation page containing the view.
     * @param item     The item for which data should be displayed.
     * @param onLoaded Callback that is called when data in the view was updated.
     */
    private fun bindNavigateLayout(layout: View, item: SearchItem, onLoaded: () -> Unit) {
        // Each view is looked up on its own and skipped when missing, because the two layouts need
        // not contain the same views.
        val instructionTv =
            layout.findViewById<TextView>(R.id.kids_navigate_instruction)
        if (instructionTv != null) {
            val instructionText = item.description
            ViewUtils.setTextAndVisible(instructionTv, instructionText, instructionText != null)
        }
        val stationNameTv =
            layout.findViewById<TextView>(R.id.kids_navigate_station_name)
        if (stationNameTv != null) {
            val stationName = item.label
            ViewUtils.setTextAndVisible(stationNameTv, stationName, stationName != null)
        }
        val stationInfoTv =
            layout.findViewById<TextView>(R.id.kids_navigate_additional_station_info)
        if (stationInfoTv != null) {
            val stationInfo = item.hint
            ViewUtils.setTextAndVisible(stationInfoTv, stationInfo, stationInfo != null)
        }
        val headerIcon =
            layout.findViewById<ImageView>(R.id.kids_navigate_header_icon)
        if (headerIcon != null) {
            headerIcon.setImageDrawable(item.icon)
            ViewUtils.setVisible(headerIcon, item.icon != null)
        }
        val headerSignetView =
            layout.findViewById<ProductSignetView>(R.id.kids_navigation_header_signet)
        if (headerSignetView != null) {
            headerSignetView.setProductAndVisibility(item.product)
        }
        val stopsContainer =
            layout.findViewById<View>(R.id.kids_navigate_stops_container)
        // The key is stored as the tag so click handlers can find the item this container belongs
        // to.
        stopsContainer?.tag = item.key
        // The weak reference may already be cleared; then no observer is added and the view is not
        // updated from live data.
        val lifecycle = lifecycleOwnerRef.get()
        // Each bind removes the observers added by the previous bind of this view before adding
        // new ones.
        observerRemovers.remove(layout)?.forEach { it() }
        val removers = mutableListOf<() -> Unit>()
        lifecycle?.let { owner ->
            val titleBinder = NavigateStopsBinder(layout, item, onLoaded)
            item.titleLiveData.observe(
                owner,
                titleBinder
            )
            removers.add { item.titleLiveData.removeObserver(titleBinder) }
        }
        val lifecycleOwner = lifecycleOwnerRef.get()
        lifecycleOwner?.let { owner ->
            val resultBinder = WalkInstructionsBinder(layout, item, onLoaded)
            item.resultLiveData.observe(
                owner,
                resultBinder
            )
            removers.add { item.resultLiveData.removeObserver(resultBinder) }
        }
        observerRemovers[layout] = removers
        val durationTv =
            layout.findViewById<TextView>(R.id.kids_navigate_duration)
        if (durationTv != null) {
            val duration = item.sectionName
            ViewUtils.setTextAndVisible(durationTv, duration, duration != null)
        }
        val alternativesLink =
            layout.findViewById<View>(R.id.kids_navigate_alternatives_container)
        if (alternativesLink != null) {
            // INVISIBLE rather than GONE keeps the space reserved so the layout does not shift.
            ViewUtils.setVisible(
                alternativesLink,
                item.hasFormattedText(),
                View.INVISIBLE
            )
            alternativesLink.tag = item.key
        }
        val alternativesTextButton =
            layout.findViewById<View>(R.id.kids_navigate_alternatives_text)
        if (alternativesTextButton != null) {
            ViewUtils.setVisible(
                alternativesTextButton,
                item.hasFormattedText(),
                View.INVISIBLE
            )
            alternativesTextButton.setOnClickListener(AlternativesClickListener(this, item))
        }
        val signetTextView =
            layout.findViewById<TextView>(R.id.signet_text)
        signetTextView?.let {
            val signetText = item.formattedText
            ViewUtils.setTextAndVisible(it, signetText, item.hasFormattedText())
            signetTextView.setOnClickListener(SignetClickListener(this, item))
        }
        val additionalInfoTextView =
            layout.findViewById<TextView>(R.id.kids_navigate_additional_infos)
        additionalInfoTextView?.let { ViewUtils.setTextAndVisibility(it, item.title) }
        val stopsRecyclerView =
            layout.findViewById<RecyclerView>(R.id.kids_navigate_stop_list)
        if (stopsRecyclerView != null) {
            val lifecycleOwner = lifecycleOwnerRef.get()
            // With no lifecycle owner the adapter is set to null and the stop list becomes empty.
            val adapter = lifecycleOwner?.let {
                item.createAdapter(layout.context, it)
            }
            stopsRecyclerView.adapter = adapter
        }
        val infoList =
            layout.findViewById<CustomListView>(R.id.navigate_rt_gis_message_list)
        if (infoList != null) {
            infoList.adapter = item.navigator
            infoList.onItemClickListener = FareItemClickListener(infoList.context)
        }
        val leftBtn = layout.findViewById<View>(R.id.kids_navigate_button_left)
        if (leftBtn != null) {
            leftBtn.setOnClickListener(ClickActionHandler(0, this))
            // INVISIBLE keeps the button row aligned when only one of the buttons is shown.
            ViewUtils.setVisible(leftBtn, item.loading, View.INVISIBLE)
        }
        val rightBtn = layout.findViewById<View>(R.id.kids_navigate_button_right)
        if (rightBtn != null) {
            rightBtn.setOnClickListener(NextClickListener(this))
            ViewUtils.setVisible(rightBtn, item.empty, View.INVISIBLE)
        }
        val finishBtn = layout.findViewById<View>(R.id.kids_navigate_button_finish)
        if (finishBtn != null) {
            finishBtn.setOnClickListener(FinishClickListener(0, this))
            ViewUtils.setVisible(finishBtn, item.visible)
        }
    }
}
