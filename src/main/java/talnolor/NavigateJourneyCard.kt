/*
 * Shows the active journey in a card fragment: view references are bound when the card content is
 * created, and an observer on the card data installs a StopsAdapter that renders one row per
 * journey stop. Each adapter builds one perl state per stop and registers it with the fragment's
 * single PerlUpdater, which is cleared before a replacement adapter is set. The updater's timer
 * runs between attach and detach, and is started only when perl recoloring is switched on in the
 * config.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.ui.view.StopLineView
import de.talnolor.ui.view.StopTimeView
import de.talnolor.ui.view.perl.PerlState
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.PerlUpdater
import de.talnolor.utils.StyledLineResourceProvider
import java.util.ArrayList
import kotlinx.datetime.toJavaLocalDate

/**
 * A card to display the currently active [JourneyCardData].
 * It shows a location, a product icon and name, the departure and arrival with their platforms
 * and a list which displays all stops of the journey and their line.
 */
class NavigateJourneyCard : NavigationHeadFragment<JourneyCardData>() {

    lateinit var locationText: TextView
    lateinit var productIcon: ImageView
    lateinit var productSignet: ProductSignetView
    lateinit var productDestination: TextView
    lateinit var departureTime: StopTimeView
    lateinit var departurePlatform: TextView
    lateinit var arrivalTime: StopTimeView
    lateinit var arrivalPlatform: TextView
    lateinit var stopsList: CustomListView
    lateinit var departureRow: TableRow
    lateinit var arrivalRow: TableRow
    lateinit var journeyMessageList: CustomListView

    /**
     * Held for the fragment's lifetime and shared by every StopsAdapter the fragment creates.
     */
    val perlUpdater = PerlUpdater()
    /**
     * Read once when the fragment is constructed; it defaults to off, which leaves the updater's
     * timer unstarted.
     */
    val perlRecoloringEnabled = AppConfig.instance.getBoolean("PERL_ENABLE_RECOLORING", false)

    init {
        // Every constructed instance is registered with the leak counter.
        MemoryLeakFragmentCounter.getInstance().add(this)
    }
    override val layoutResId: Int
        get() = R.layout.haf_navigate_swipe_card_journey

    override val dataClass: Class<JourneyCardData>
        get() = JourneyCardData::class.java

    override fun onCardContentCreated(cardContent: View) {
        super.onCardContentCreated(cardContent)

        locationText = cardContent.findViewById(R.id.text_navigate_card_location)
        productIcon = cardContent.findViewById(R.id.image_product_icon)
        productSignet = cardContent.findViewById(R.id.text_product_name)
        productDestination = cardContent.findViewById(R.id.text_navigate_card_product_destination)
        departureTime = cardContent.findViewById(R.id.text_navigate_card_departure)
        departurePlatform = cardContent.findViewById(R.id.text_navigate_card_departure_platform)
        arrivalTime = cardContent.findViewById(R.id.text_navigate_card_arrival)
        arrivalPlatform = cardContent.findViewById(R.id.text_navigate_card_arrival_platform)
        stopsList = cardContent.findViewById(R.id.list_navigate_card_stops)
        departureRow = cardContent.findViewById(R.id.tablerow_navigate_departure)
        arrivalRow = cardContent.findViewById(R.id.tablerow_navigate_arrival)
        journeyMessageList = cardContent.findViewById(R.id.navigate_rt_journey_message_list)

        // A new adapter is created whenever an emission carries different card data; a repeated
        // emission of the same data only refreshes the existing adapter. Emissions without a
        // journey are ignored.
        cardDataLiveData().observe(viewLifecycleOwner) { displayData ->
            if (displayData?.getJourney() != null) {
                (stopsList.adapter as? StopsAdapter)?.takeIf { it.cardData === displayData }?.let { stopsAdapter ->
                    stopsAdapter.notifyDataSetChanged()
                    // Focus is cleared in a posted runnable, so it runs after the current callback
                    // returns rather than during the refresh.
                    stopsList.post {
                        stopsList.clearFocus()
                    }
                } ?: run {
                    // The replaced adapter's perls leave the updater with it.
                    perlUpdater.clear()
                    // The new adapter registers its perls with the updater in its constructor, so
                    // this must follow the clear above.
                    stopsList.adapter = StopsAdapter(displayData)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onDetach unsets the timer whatever this flag is.
        if (perlRecoloringEnabled) {
            perlUpdater.setTimer()
        }
    }

    override fun onDetach() {
        super.onDetach()
        perlUpdater.unsetTimer()
    }

    inner class StopsAdapter(val cardData: JourneyCardData) : BaseListAdapter() {

        /**
         * All of the perl states related to this adapter.
         */
        val perlStates = ArrayList<PerlState>()

        init {
            perlStates.clear()
            // Position 0 uses the journey's departure stop, the last position its arrival stop,
            // and the others stops[i]; with three stops: 0 departure, 1 stops[1], 2 arrival. A
            // single stop counts as first and takes the departure stop.
            val size = cardData.getJourney().stops.items.size
            for (i: Int in 0 until size) {
                val isFirst = i == 0
                val isLast = i == size - 1

                val destinationLocation = if (isFirst) {
                    cardData.getJourney().getDepartureStop()
                } else if (isLast) {
                    cardData.getJourney().getArrivalStop()
                } else {
                    cardData.getJourney().stops[i]
                }
                // requireContext here means the adapter can only be built while the fragment is
                // attached.
                val state = JourneyPerl.StopState(
                    cardData.getJourney(),
                    destinationLocation,
                    false,
                    ConnectionViewModelFormatter(requireContext())
                )
                perlStates.add(state)
                // Registered under the stop's index, in the same order as perlStates.
                perlUpdater.addPerl(state, 0, i)
            }
        }

        override fun getItemCount(): Int {
            return cardData.getJourney().stops.items.size
        }

        override fun createHeaderView(parent: ViewGroup): View? = null

        override fun createItemView(parent: ViewGroup, i: Int): View {
            // i: Position in the list
            val stops = cardData.getJourney().stops
            // With three stops, position 0 gets the stop layout with no previous stop, 1 the
            // stopover layout, and 2 the stop layout with no next stop; a single stop gets the
            // stop layout with neither.
            val isStopover = i != 0 && i != stops.lastIndex
            val hasPreviousStop = i != 0
            val hasNextStop = i != stops.lastIndex

            val inflater = LayoutInflater.from(this@NavigateJourneyCard.context)

            val stopView = inflater.inflate(
                if (isStopover) R.layout.haf_view_journey_stopover else R.layout.haf_view_journey_stop,
                parent,
                false
            ) as StopLineView

            // perlStates holds one entry per stop in position order, filled in the constructor, so
            // the position indexes it directly.
            val perlState = perlStates[i]
            stopView.perlView.bind(perlState, viewLifecycleOwner)

            // The map handler and the info handler take their click setups from the containers
            // named NavigateLocation and NavigateLocationInfo.
            val clickConfigs = MessageMappingLoader.getInstance(requireContext())
            val mapHandler = MessageListAdapter(
                requireContext(),
                clickConfigs.findContainer("NavigateLocation"),
                stops[i],
                true
            )
            val infoHandler = LocationInfoAdapter(
                parent.context,
                clickConfigs.findContainer("NavigateLocationInfo"),
                stops[i]
            )

            val linkHandler = StyledLineResourceProvider.forDetails(requireContext(), cardData.section)

            // Every row gets the same date, taken from the connection's departure date.
            stopView.setStop(
                stops[i],
                EventDate(cardData.connection.departureDate.toJavaLocalDate()),
                linkHandler,
                hasPreviousStop,
                hasNextStop,
                isStopover,
                null,
                mapHandler,
                FareItemClickListener(requireContext()),
                infoHandler,
                perlState
            )
            stopView.minimumHeight = resources.getDimensionPixelSize(R.dimen.haf_navigate_card_stop_line_min_height)
            // Clicks are switched off on the stop view itself.
            stopView.isClickable = false

            return stopView
        }
    }
}
