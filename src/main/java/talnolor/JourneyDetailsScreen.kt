/*
 * Shows the details of one journey: a direction header, an optional image, action buttons and a
 * child container that can hold a map screen. The journey and a reference stop come from the
 * fragment arguments, written by newInstance and read back through bundleFlow. The view model
 * supplies journey, image and refreshing updates through observers tied to the view lifecycle.
 * childScreenState records whether a MapScreenFragment fills the child container, and
 * updateMenuItems reads it to switch between the map, list and refresh actions. updateViews
 * refreshes the header and the button visibility, and does nothing unless the fragment is resumed.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.multiMapLiveData

open class JourneyDetailsScreen : TalnolorFragment() {
    private var viewModelHolder: ViewModelHolder? = null
    lateinit var viewModel: JourneyDetailsViewModel
    var contentContainer: ViewGroup? = null
    var directionView: JourneyDirectionView? = null
    var journeyImage: ImageView? = null
    var takeAsTrainButton: View? = null
    var useAsDepartureButton: View? = null
    var offlineText: View? = null
    /**
     * Current journey, read by the visibility rules, by the map cleanup in onDestroyView and by
     * requestJourneyDetails; it stays null until something sets it.
     */
    @JvmField var journey: Journey2? = null
    /**
     * Set by showChildScreen and reset in onResume.
     */
    var childScreenShown = false
    @JvmField var mapViewModel: MapViewModel? = null
    /**
     * True while a MapScreenFragment occupies the child container. It is recomputed in
     * onCreateView and combined with the reference stop before reaching JourneyStopObserver.
     */
    @JvmField val childScreenState = MutableLiveData(false)
    /**
     * Map arguments built once per screen instance and handed to MapViewModel.forParentFragment in
     * onCreate.
     */
    @JvmField val mapConfig: Bundle =
        MapScreenFragment.createArguments("default", 0, true, true, null, true, false, 960)

    val showMapAction: SimpleMenuAction
    val showListAction: SimpleMenuAction
    val refreshAction: MenuItemHandle

    /**
     * Menu actions are registered at construction, so they exist before any view does;
     * updateMenuItems later decides their visibility.
     */
    init {
        setTitle(R.string.haf_title_journey_details)

        defaultMenuActionsEnabled = true

        showMapAction = addSimpleMenuAction(
            R.string.haf_show_map,
            R.drawable.haf_action_map,
            0,
            ShowMapHandler(this)
        )
        showListAction = addSimpleMenuAction(
            R.string.haf_show_list,
            R.drawable.haf_action_connection,
            0,
            ShowListHandler(1, this)
        )
        refreshAction = addMenuAction(RefreshMenuAction(5, RefreshHandler(this)))
    }

    override fun createNavigationBanner(): TripLocation {
        return TripLocation(TripLocationType.JOURNEY_DETAILS)
    }

    /**
     * Creates the holder lazily on the first call and returns that same instance afterwards.
     */
    fun getViewModelHolder(): ViewModelHolder {
        var holder = viewModelHolder
        if (holder == null) {
            holder = ViewModelHolder()
            viewModelHolder = holder
        }
        return holder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelProvider =
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        // Scoped to this fragment's own store, so the view model survives view recreation but not
        // the fragment itself.
        viewModel = viewModelProvider[JourneyDetailsViewModel::class]
        mapViewModel = MapViewModel.forParentFragment(this, mapConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout is kept across view recreations. The first call inflates it, looks
        // up the views and attaches the click listeners. Later calls reuse it and only clear the
        // child container, so the listeners are attached once.
        val existing = contentContainer
        if (existing == null) {
            contentContainer =
                inflater.inflate(R.layout.haf_screen_journey_details, container, false) as ViewGroup
            directionView = contentContainer?.findViewById(R.id.journey_details_head)
            journeyImage = contentContainer?.findViewById(R.id.view_journey_details_image)
            takeAsTrainButton =
                contentContainer?.findViewById(R.id.button_journey_details_take_as_my_train)
            useAsDepartureButton =
                contentContainer?.findViewById(R.id.button_my_train_use_as_departure)
            offlineText = contentContainer?.findViewById(R.id.text_offline)

            takeAsTrainButton?.setOnClickListener(MyTrainClickListener(this))
            useAsDepartureButton?.setOnClickListener(UseAsDepartureListener(this))
        } else {
            existing.findViewById<ViewGroup>(R.id.fragment_journeydetails)?.removeAllViews()
        }

        // Observers are registered on every view creation with viewLifecycleOwner, so each set
        // ends with its view instead of piling up.
        viewModel.journey.observe(
            viewLifecycleOwner,
            ChangeObserver(this, 0)
        )

        viewModel.image.observe(viewLifecycleOwner, ImageObserver(this, 0))

        viewModel.refreshing.observe(viewLifecycleOwner, RefreshingObserver(this))

        // Reads the fragment the child manager actually holds, which can include one the system
        // restored.
        childScreenState.value =
            childFragmentManager.findFragmentById(R.id.fragment_journeydetails) is MapScreenFragment

        // newInstance always sets arguments, possibly empty, so this branch runs for screens made
        // there; keys that were never written are left to bundleFlow.
        val args = arguments
        if (args != null) {
            bundleFlow(
                args,
                EXTRA_JOURNEY,
                activityViewModels(requireActivity()),
                Journey2.serializer()
            ).observe(
                viewLifecycleOwner, ChangeObserver2(
                    this@JourneyDetailsScreen, 0
                )
            )
            // Combines the reference stop with childScreenState, so JourneyStopObserver receives a
            // new value whenever either one changes.
            multiMapLiveData(
                bundleFlow(
                    args,
                    EXTRA_REF_STOP,
                    activityViewModels(requireActivity()),
                    Stop.serializer()
                ),
                childScreenState,
                MultiMapFunction()
            ).observe(viewLifecycleOwner, JourneyStopObserver(this))
        }

        return contentContainer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Takes this journey off the shared map once the view is gone; journey may still be null
        // at this point.
        mapViewModel?.removeFromMap(journey)
    }

    override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "route-details")
        // Runs after super.onResume so that the isResumed check inside updateViews passes.
        updateViews()
        childScreenShown = false
    }

    open fun createScreenListener(): JourneyDetailsContent.ScreenListener {
        return ChildScreenListener(this)
    }

    /**
     * True only when the journey has stops and those stops report isOffline; a null journey or
     * null stops give false.
     */
    val isRealtimeJourney: Boolean
        get() {
            val journey = this.journey
            val stops = journey?.stops
            return stops != null && stops.isOffline
        }

    fun requestJourneyDetails() {
        val journey = this.journey
        val stops = journey?.stops
        // Does nothing without a journey and its stops. The first stop serves as both origin and
        // reference, so stops must not be empty.
        if (journey != null && stops != null) {
            val cb = ConnectionRequest2.Builder()
            cb.setFrom(stops[0].location)
            cb.setJourneyAndStop(journey, stops[0])
            val request = ConfigurableScreen.Builder()
            request.setConnectionRequest(cb.build())
            request.setRequestCode(REQUEST_DETAILS)
            request.setNavigator(FragmentNavigator.forFragment(this))
        }
    }

    /**
     * Replaces whatever the child container holds, using a fade. commit is asynchronous, so the
     * new fragment is not attached yet when childScreenShown becomes true.
     */
    fun showChildScreen(content: TalnolorFragment) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out)
            .replace(R.id.fragment_journeydetails, content)
            .commit()
        childScreenShown = true
    }

    /**
     * The setting value "0", which is also its default, hides the button. Any other value shows it
     * only when the journey's stops have a departure date.
     */
    open val showTakeAsMyTrain: Boolean
        get() = if ("0" == AppSettings.instance.settings.getString(
                "TRAININFO_SHOW_TAKE_AS_MY_TRAIN",
                "0"
            )
        ) {
            false
        } else {
            journey?.stops?.departureDate != null
        }

    open val showUseAsDeparture: Boolean
        get() = false

    /**
     * The list action shows only while a child screen is shown; the map and refresh actions show
     * only while it is not. Example: with tickets enabled, kids mode on, isRealtimeJourney true
     * and the app online, refresh is hidden; with kids mode off it becomes visible.
     */
    fun updateMenuItems() {
        val showChildScreen = childScreenState.value == true
        showListAction.setVisible(showChildScreen)
        refreshAction.setVisible(
            !showChildScreen && AppSettings.instance.isTicketsEnabled
                    && (!isRealtimeJourney || !AppSettings.instance.isKidsMode)
                    && AppSettings.instance.connectionState() != MainConfig.ConnectionState.OFFLINE
        )
        // The map command setting is on by default, and the action also needs a journey that has
        // stops.
        showMapAction.setVisible(
            !showChildScreen && AppSettings.instance.getBoolean(
                "JOURNEY_DETAILS_MAP_COMMAND",
                true
            ) && journey != null && journey!!.stops != null
        )
    }

    fun updateViews() {
        // Skipped until the fragment is resumed; onResume calls it again, so changes made before
        // then still reach the views.
        if (!isResumed) return
        directionView?.setJourney(
            journey,
            AppSettings.instance.getBoolean("JOURNEY_DETAILS_SHOW_OPERATOR", false)
        )
        ViewUtils.setVisible(takeAsTrainButton, showTakeAsMyTrain)
        ViewUtils.setVisible(
            offlineText,
            isRealtimeJourney && MainConfig.instance.connectionState() != MainConfig.ConnectionState.OFFLINE
        )
        ViewUtils.setVisible(useAsDepartureButton, showUseAsDeparture)
    }

    inner class ViewModelHolder

    companion object {
        const val EXTRA_JOURNEY = "de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_JOURNEY"
        const val EXTRA_REF_STOP = "de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_REF_STOP"
        private const val REQUEST_DETAILS = 200

        /**
         * A null journey or stop is simply left out of the arguments. The stop is stored through
         * the activity-scoped repository under EXTRA_REF_STOP.
         */
        @JvmStatic
        fun newInstance(
            activity: FragmentActivity,
            journey: Journey2?,
            stop: Stop?
        ): JourneyDetailsScreen {
            val screen = JourneyDetailsScreen()
            val args = Bundle()
            journey?.let {
                args.writeJourney(activity, EXTRA_JOURNEY, it)
            }
            stop?.let {
                putWithRepository(
                    args,
                    EXTRA_REF_STOP,
                    activityViewModels(activity),
                    it,
                    Stop.serializer()
                )
            }
            screen.arguments = args
            return screen
        }
    }
}
