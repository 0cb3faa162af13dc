package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.view.ProductLineView
import de.talnolor.ui.view.StopLineView
import de.talnolor.utils.PerlUpdater
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.ViewUtils

internal class ConnectionDetailsAdapter(private val fragment: ConnectionDetailsScreen,
                                        private val navigation: TalnolorViewNavigation) : BaseListAdapter() {
    lateinit var connection: Connection

    var viewPort: MapViewPort? = null

    /**
     * Read once when the adapter is built; later config changes do not affect this instance.
     */
    private val allPolysOnShow: Boolean = MainConfig.instance.getBoolean("CONNECTION_DETAILS_GET_ALL_POLYS_ON_SHOW", false)

    /**
     * Backs both count and getView, so positions index this list directly.
     */
    private val views = ArrayList<View>()

    private val perlUpdater = PerlUpdater()

    private val activity = fragment.requireActivity()

    private val recoloringEnabled =
            AppSettings.instance.getBoolean("PERL_ENABLE_RECOLORING", false)

    private val viewLifecycleOwner = fragment.viewLifecycleOwner

    var detailsListener: ConnectionDetailsScreen.PlaceholderCallback? = null

    var stopsListener: ConnectionDetailsScreen.NoopListener? = null

    override val count: Int
        get() = views.size

    override fun createPlaceholder(parent: ViewGroup): View {
        return View(parent.context)
    }

    /**
     * Views are prebuilt; pos must be within 0 until count or this throws.
     */
    override fun getView(parent: ViewGroup, pos: Int): View {
        return views[pos]
    }

    /**
     * Create a stop line view for the given [section] and add it to the [StopLineView] list.
     *
     * @param list    The list containing the views of the stops.
     * @param section The connection section for which to get the view.
     * @param sectionIndex Index of the section for which the view should be created.
     */
    fun addIntermediateStop(list: java.util.ArrayList<View>, section: ConSection,
                            sectionIndex: Int) {

        val context = activity

        // Inflated without a parent, so layout params from the root are not applied until the view
        // is added.
        val view = LayoutInflater.from(context).inflate(R.layout.haf_view_details_stop, null, false)
                as StopLineView

        view.minimumHeight = context.resources.getDimensionPixelSize(R.dimen.haf_min_conn_line_height)

        // Show a divider (line) below the stop if the current section isn't the last section of the trip,
        // i.e. it's not the arrival.
        if (sectionIndex < connection.sections.size - 1) {
            // The last section is the arrival, which gets no divider below it.
            view.setShowBottomDivider(true)
        }

        ViewUtils.setClickableViewBackground(view)

        // Intermediate entries show the section's arrival stop; the departure of the first section
        // is added separately by addFirstStop.
        val station = section.getArrivalStop()
        val resourceProvider = StyledLineResourceProvider.forDetails(context, section)

        val messageMapping = MessageMappingLoader.getInstance(context)
        val messageContainer = messageMapping.getContainer("ConnectionDetailsLocation")
        val messageAdapter = MessageListAdapter(context, connection, messageContainer, station)

        val booleanContainer = messageMapping.getContainer("ConnectionDetailsLocationInfo")
        val booleanAdapter = LocationInfoAdapter(context, booleanContainer, station)

        val realtimeLabelBuilder = RealtimeLabelBuilder(view.context,
                station, connection.departureDate, resourceProvider, true, false, false,
                !section.isWalk(), messageAdapter, null, booleanAdapter, null)
        // Only the final arrival uses the smart location title.
        realtimeLabelBuilder.useSmartLocationTitle = sectionIndex == connection.sections.size - 1

        val perlData = StopPerl.Data(section, false, false, PerlStyleProvider(context))
        // Bound to the view lifecycle of the fragment, so updates stop when that view is
        // destroyed.
        view.perlView.bind(perlData, this.viewLifecycleOwner)
        realtimeLabelBuilder.applyLineStyles(perlData)

        view.setStop(realtimeLabelBuilder)

        // don't use view as clickable if the stop is a hailing point
        if (station.location.type != LocationType.HAILING_POINT) {
            view.tag = station
        }

        list.add(view)

        // Registered with -1 here and 0 in addFirstStop, keeping arrival and departure entries of
        // the same section apart in the updater.
        perlUpdater.addPerl(perlData, sectionIndex, -1)
    }

    /**
     * Create a stop line view for the first of a section and add it to the [StopLineView] list.
     *
     * @param list    The list containing the views of the stops.
     * @param section The connection section for which to get the view.
     * @param sectionIndex Index of the section for which the view should be created.
     */
    fun addFirstStop(list: java.util.ArrayList<View>, section: ConSection, sectionIndex: Int) {
        val context = activity

        val view = LayoutInflater.from(context).inflate(R.layout.haf_view_details_stop, null, false)
                as StopLineView

        view.minimumHeight = context.resources.getDimensionPixelSize(R.dimen.haf_min_conn_line_height)
        // The departure always gets a divider, because stops for the same section follow it.
        view.setShowBottomDivider(true)

        ViewUtils.setClickableViewBackground(view)

        val station = section.getDepartureStop()
        val resourceProvider = StyledLineResourceProvider.forDetails(context, section)

        val messageMapping = MessageMappingLoader.getInstance(context)
        val messageContainer = messageMapping.getContainer("ConnectionDetailsLocation")
        val messageAdapter = MessageListAdapter(context, connection, messageContainer, station)

        val booleanContainer = messageMapping.getContainer("ConnectionDetailsLocationInfo")
        val booleanAdapter = LocationInfoAdapter(context, booleanContainer, station)

        val realtimeLabelBuilder = RealtimeLabelBuilder(view.context,
                station, connection.departureDate, resourceProvider, false, true, false,
                !section.isWalk(), messageAdapter, null, booleanAdapter, null)
        // Only the departure of the very first section uses the smart location title.
        realtimeLabelBuilder.useSmartLocationTitle = sectionIndex == 0

        val perlData = StopPerl.Data(section, true, false, PerlStyleProvider(context))
        view.perlView.bind(perlData, this.viewLifecycleOwner)
        realtimeLabelBuilder.applyLineStyles(perlData)

        view.setStop(realtimeLabelBuilder)
        // don't use view as clickable if the stop is a hailing point
        if (station.location.type != LocationType.HAILING_POINT) {
            view.tag = station
        }

        list.add(view)
        perlUpdater.addPerl(perlData, sectionIndex, 0)
    }

    /**
     * Carries the connection and section index for product line events.
     */
    inner class ProductLineListener(val connection: Connection, val sectionIndex: Int) : ProductLineView.Listener

    /**
     * Forwards clicks on a section to the current [detailsListener], if any.
     */
    inner class SectionClickListener(val section: JourneySection) : View.OnClickListener {
        override fun onClick(view: View) {
            detailsListener?.onSectionClick(section)
        }
    }

}
