package talnolor

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import kotlinx.serialization.json.Json

/**
 * The journey's stops, the child the journey details screen shows under its head when its map is
 * not shown (JourneyStopObserver): each stop with its arrival and departure time and platform, the
 * journey's messages above and below them, and the stop of [EXTRA_STOP] marked. It shares the
 * screen's [JourneyDetailsViewModel]; pulling the list down refreshes the journey when
 * [EXTRA_REFRESH_ALLOWED] is set.
 */
class JourneyDetailsFragment : TalnolorFragment() {
    lateinit var viewModel: JourneyDetailsViewModel
    lateinit var swipeRefresh: SwipeRefreshLayout
    /** Whether the journey is being refreshed, which the refresh indicator shows (SwipeRefreshUpdateTask). */
    @JvmField var isPushAboBlocked = false
    var journey: Journey? = null
    var startMessageAdapter: MessageListAdapter? = null
    var endMessageAdapter: MessageListAdapter? = null
    var messageAdapter: MessageListAdapter? = null
    private var referenceStop: Stop? = null
    private var stopList: LinearLayout? = null
    private var startMessageList: CustomListView? = null
    private var endMessageList: CustomListView? = null

    /** The journey details screen's head, which shows the journey's messages. */
    val directionView: JourneyDirectionView?
        get() = parentFragment?.view?.findViewById(R.id.journey_details_head)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen holding this list owns the view model, so both show the same journey.
        viewModel = ViewModelProvider(requireParentFragment())[JourneyDetailsViewModel::class.java]
        referenceStop = arguments?.getString(EXTRA_STOP)?.let { Json.decodeFromString(Stop.serializer(), it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_journey_stops, container, false)
        swipeRefresh = view.findViewById(R.id.swipe_refresh_journey_stops)
        swipeRefresh.isEnabled = arguments?.getBoolean(EXTRA_REFRESH_ALLOWED, false) ?: false
        swipeRefresh.setOnRefreshListener(SwipeRefreshListener(this))
        stopList = view.findViewById(R.id.list_journey_stops)
        startMessageList = view.findViewById(R.id.rt_journey_start_message_list)
        endMessageList = view.findViewById(R.id.rt_journey_end_message_list)
        viewModel.journey.observe(viewLifecycleOwner, Observer { it?.let { journey -> showJourney(journey) } })
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            isPushAboBlocked = loading == true
            swipeRefresh.post(SwipeRefreshUpdateTask(this))
        })
        return view
    }

    /** The journey's messages go to the lists above and below the stops and to the screen's head. */
    private fun showJourney(journey: Journey) {
        this.journey = journey
        val cache = MessageIconCache.getInstance(requireContext())
        startMessageAdapter = MessageListAdapter(requireContext(), cache.findContainer("JourneyDetailsHeader"), journey)
        endMessageAdapter = MessageListAdapter(requireContext(), cache.findContainer("JourneyDetailsFooter"), journey)
        messageAdapter = MessageListAdapter(requireContext(), cache.findContainer("JourneyDetailsHeaderInfo"), journey)
        setupAdapter()
        directionView?.setMessageAdapter(messageAdapter)
        refreshUi()
    }

    fun setupAdapter() {
        bindMessages(startMessageList, startMessageAdapter)
        bindMessages(endMessageList, endMessageAdapter)
    }

    private fun bindMessages(list: CustomListView?, adapter: MessageListAdapter?) {
        list ?: return
        list.setAdapter(adapter)
        ViewUtils.setVisible(list, adapter != null && adapter.getItemCount() > 0)
    }

    /** One row per stop of the journey; the reference stop's name is bold. */
    fun refreshUi() {
        val list = stopList ?: return
        list.removeAllViews()
        val inflater = LayoutInflater.from(list.context)
        for (stop in journey?.stops.orEmpty()) {
            val row = inflater.inflate(R.layout.haf_view_journey_details_stop, list, false)
            row.findViewById<TextView>(R.id.text_stop_arrival_time).text =
                StringUtils.getStopTime(list.context, stop.arrivalTime, true)
            row.findViewById<TextView>(R.id.text_stop_departure_time).text =
                StringUtils.getStopTime(list.context, stop.departureTime, true)
            row.findViewById<TextView>(R.id.text_stop_name).apply {
                text = stop.location.name
                setTypeface(null, if (stop.location == referenceStop?.location) Typeface.BOLD else Typeface.NORMAL)
            }
            row.findViewById<TextView>(R.id.text_platform).text =
                (PlatformUtils.getDeparturePlatform(stop) ?: PlatformUtils.getArrivalPlatform(stop))?.getDisplayName()
            list.addView(row)
        }
    }

    companion object {
        const val EXTRA_STOP = "de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_STOP"
        const val EXTRA_REFRESH_ALLOWED = "de.talnolor.ui.screen.JourneyDetailsFragment.EXTRA_REFRESH_ALLOWED"
    }
}
