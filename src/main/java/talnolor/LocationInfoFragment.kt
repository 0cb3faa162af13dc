/*
 * Location info screen that inflates and wires its layout on the first `onCreateView` and reuses
 * that root on later calls. View models are set up in order: the station table one in `onAttach`,
 * the map one in `onCreate`, and the tariff one during the first inflate. Lists, buttons and
 * shared content are bound to LiveData with observers tied to the fragment lifecycle. A preview
 * map child fragment is embedded, and the location is selected on the map each time the view is
 * created. Click listeners build trip requests or open tariff, network map and external link
 * screens from `location`.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffEntryView
import de.talnolor.tariff.TariffListScreen
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.putLocation
import de.talnolor.utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import java.util.ArrayList
import kotlinx.datetime.LocalDateTime

/**
 * Screen that displays information about a location. It uses separate view models for the main display,
 * the tariffs and the map display.
 */
open class LocationInfoFragment : BaseFragment(), RefreshableView, TariffEntryView.TariffClickListener {

    /**
     * Cached root layout; it outlives the fragment's view, so the next `onCreateView` reuses it
     * instead of inflating again.
     */
    @JvmField
    var rootView: ViewGroup? = null
    /**
     * One bundle serves both the map view model (`onCreate`) and the embedded map fragment
     * (`onCreateView`), so both read the same preview flags.
     */
    val previewArguments = MapScreenFragment.createArguments("preview").apply {
        putBoolean("de.talnolor.arguments.PARENT_VM", true)
        putBoolean("de.talnolor.arguments.PREVIEW_MODE", true)
        putInt("de.talnolor.arguments.PREVIEW_CONTENT_DESC", R.string.haf_descr_home_module_map)
    }

    @JvmField
    var productsAdapter: LocationProductsAdapter? = null
    var networkMapAdapter: LocationMapAdapter? = null
    var locationMapsList: CustomListView? = null
    @JvmField
    var headerMessageList: CustomListView? = null
    @JvmField
    var messageList: CustomListView? = null
    /**
     * Assigned in `onAttach`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var locationInfoViewModel: StationTableViewModel
    @JvmField
    var productsContainer: View? = null
    /**
     * Assigned only on the first inflate, inside the `rootView == null` branch, and used by the
     * tariff bindings there.
     */
    lateinit var tariffViewModel: TariffContentViewModel
    /**
     * Nullable and read by tracking, the map selection and the click listeners; listeners that use
     * `!!` on it throw while it is null.
     */
    @JvmField
    var location: Location? = null
    lateinit var mapViewModel: MapViewModel
    /** Set when the screen attaches: this screen shows the place's messages in its lists. */
    var showMessageList = false

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        showMessageList = true
        // The adapter is created only once, so a re-attach keeps the existing adapter and its
        // items.
        if (networkMapAdapter == null) {
            networkMapAdapter = LocationMapAdapter(requireContext(), ArrayList<NetworkMap>())
        }
        // `requireParentFragment` throws unless this fragment is nested in another fragment.
        locationInfoViewModel =
            StationTableViewModel.provide(requireActivity(), requireParentFragment(), requireArguments())
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mapViewModel = MapViewModel.forParentFragment(this, previewArguments)
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val existingRoot = rootView
        // First call: inflate and wire everything. Later calls: the cached root is removed from
        // its old parent, because Android throws when a view that already has a parent is added
        // again.
        if (existingRoot == null) {
            //  Hauptlayout aufbauen
            val rootView =
                inflater.inflate(R.layout.haf_screen_location_info, container, false) as ViewGroup
            this.rootView = rootView

            //notes
            ViewUtils.setText(
                rootView.findViewById<TextView>(R.id.text_note),
                StringUtils.getNoteText(requireContext())
            )

            //lists
            locationMapsList = rootView.findViewById(R.id.list_location_maps)
            locationMapsList?.run {
                // The map list gets its adapter and click handling only when the adapter from
                // `onAttach` exists.
                networkMapAdapter?.let { adapter ->
                    setAdapter(adapter)
                    setOnItemClickListener(ListItemClickListener())
                }
            }
            headerMessageList = rootView.findViewById(R.id.rt_location_info_header_message_list)
            messageList = rootView.findViewById(R.id.rt_location_info_message_list)

            productsContainer = rootView.findViewById(R.id.list_location_products_container)
            val productsList = rootView.findViewById<CustomListView>(R.id.list_location_products)
            // A new products adapter is created on each inflate, with a listener that gives line
            // rows access to this fragment.
            productsAdapter = LocationProductsAdapter(requireContext(), ProductFilterListener())

            // Observers are bound to the fragment lifecycle so they stay with the reused layout.
            locationInfoViewModel.stationTable.observe(
                this,
                StationBoardObserver(this)
            )

            // The station table and current location both feed observers that update this screen.
            locationInfoViewModel.currentLocation.observe(
                this,
                CurrentLocationObserver(this)
            )

            productsList?.run {
                // Shows every row instead of a truncated list.
                showAll = true
                // the rows keep their own clicks (a line row's expand toggle)
                clickListenersDisabled = true
                setAdapter(productsAdapter)
            }

            // Shared content is only provided when enabled in the config, otherwise an empty list is used
            val sharedContent = if (MainConfig.INSTANCE.isSharedContentEnabled()) {
                SharedContentProvider.content
            } else {
                // A flow of one empty list, so the observer still receives a value and renders no
                // shared content.
                flowOf(emptyList<Nothing>())
            }
            // The flow is converted to LiveData so it is collected only while the fragment lifecycle
            // is active.
            sharedContent.asLiveData().observe(this, ScreenContentObserver(this, 1))

            //tariff
            tariffViewModel = TariffContentViewModel(requireActivity().application)
            val lifecycleOwner = this@LocationInfoFragment
            val tariffList = rootView.findViewById<RecyclerView>(R.id.list_overview_tariff).apply {
                // In SIMPLE tariff layout mode the tariff list gets a transparent background.
                if (MainConfig.INSTANCE.tariffLayoutMode == MainConfig.TariffLayoutMode.SIMPLE) {
                    setBackgroundColor(
                        ColorUtils.getColorInt(requireContext(), R.color.haf_transparent)
                    )
                }
            }
            // `tariffsVisible` drives the tariff list, the show-more button and the external
            // content button together.
            tariffList.bindVisibleOrGone(lifecycleOwner, tariffViewModel.tariffsVisible)
            tariffList?.run {
                tariffViewModel.tariffs.observe(
                    lifecycleOwner,
                    TariffListObserver(this@LocationInfoFragment, this)
                )
            }

            // Show more tariffs button
            val showMoreTariffsButton = rootView.findViewById<Button>(R.id.button_show_tariff_list)
            showMoreTariffsButton.bindVisibleOrGone(lifecycleOwner, tariffViewModel.tariffsVisible)
            showMoreTariffsButton?.setOnClickListener(TariffButtonClickListener())

            val externalContentSticky = rootView.findViewById<Button>(
                R.id.button_external_content_sticky
            )
            val externalContent = rootView.findViewById<Button>(R.id.button_external_content)
            val externalContentStickyContainer = rootView.findViewById<View>(
                R.id.button_external_content_sticky_container
            )
            // The sticky container follows its own visibility flag, separate from the tariff flag.
            externalContentStickyContainer.bindVisibleOrGone(lifecycleOwner, tariffViewModel.stickyExternalContentVisible)
            externalContent.bindVisibleOrGone(lifecycleOwner, tariffViewModel.tariffsVisible)
            externalContent?.bindText(lifecycleOwner, tariffViewModel.externalContentText)
            externalContentSticky?.bindText(lifecycleOwner, tariffViewModel.stickyExternalContentText)
            externalContent?.run {
                tariffViewModel.externalContent.observe(
                    lifecycleOwner,
                    ExternalContentObserver(this@LocationInfoFragment, this)
                )
            }
            // The container only gates whether observation starts; the observer updates the sticky
            // button inside it.
            externalContentStickyContainer?.run {
                tariffViewModel.stickyExternalContent.observe(
                    lifecycleOwner,
                    StickyExternalContentObserver(this@LocationInfoFragment, externalContentSticky)
                )
            }

            val locationTariffsButton = rootView.findViewById<Button>(R.id.button_location_tariffs)
            locationTariffsButton.bindVisibleOrGone(lifecycleOwner, tariffViewModel.locationTariffsVisible)
            // `tariffs` is observed a second time here, so each update reaches both the list
            // observer and this button's observer.
            locationTariffsButton?.run {
                tariffViewModel.tariffs.observe(
                    lifecycleOwner,
                    LocationTariffsObserver(this@LocationInfoFragment, this)
                )
            }

            locationInfoViewModel.run {
                // `Main.immediate` starts `loadLocationInfo` at once when already on the main
                // thread. It runs in `viewModelScope`, so it is cancelled with the view model, not
                // with the view.
                viewModelScope.launch(Dispatchers.Main.immediate) {
                    loadLocationInfo()
                }
            }
        } else if (existingRoot.parent != null) {
            (existingRoot.parent as ViewGroup).removeView(existingRoot)
        }

        // Map fragment and view model
        val childFragmentManager = childFragmentManager
        // A map fragment may already exist, for example after the child fragment manager restores
        // its state; adding another would stack duplicates.
        if (childFragmentManager.findFragmentById(R.id.fragment_map) !is MapScreenFragment) {
            val mapFragment = MapScreenFragment()
            mapFragment.arguments = previewArguments
            val transaction = childFragmentManager.beginTransaction()
            transaction.disallowAddToBackStack()
            transaction.add(R.id.fragment_map, mapFragment)
            // `commitAllowingStateLoss` does not throw if the state has already been saved.
            transaction.commitAllowingStateLoss()
            // Applies the add right away, so the map fragment is in place before the selection
            // below is updated.
            childFragmentManager.executePendingTransactions()
        }

        // Runs on every view creation, both fresh and reused.
        updateMapLocation(mapViewModel)
        // Unlike the other observers, this one is bound to `viewLifecycleOwner`, so it is removed
        // when the view is destroyed and registered again on the next `onCreateView`.
        mapViewModel.refreshLive.observeEvent(viewLifecycleOwner, observer = RefreshObserver(this))

        return rootView
    }

    final override fun onResume() {
        super.onResume()
        // Tracked on every resume. The type is "station" only for STATION locations; a null
        // location reports "location".
        Webbug.trackScreen(
            requireActivity(),
            "locationinfo",
            Webbug.ParamPair(
                "type",
                if (location?.type == LocationType.STATION) "station" else "location"
            )
        )
    }

    /** Loads the place's information again, as the map's refresh asks. */
    override fun refresh() {
        locationInfoViewModel.run {
            // Same launch as the initial load, so a refresh replaces the station table data
            // through the observers already registered.
            viewModelScope.launch(Dispatchers.Main.immediate) {
                loadLocationInfo()
            }
        }
    }

    fun showMessages(listView: CustomListView?, providerKey: String?, location: Location) {
        // A missing list view makes this a no-op.
        if (listView == null) {
            return
        }
        // The adapter receives both the screen's own `location` field and the passed `location`,
        // plus the provider registered under `providerKey`.
        val messageListAdapter = MessageListAdapter(
            requireContext(),
            null,
            this.location,
            MessageProviderRegistry.getInstance(requireContext()).getProvider(providerKey),
            location,
            true,
            0
        )
        listView.setAdapter(messageListAdapter)
        listView.setOnItemClickListener(FareItemClickListener(requireContext()))
        // The list is shown only when the adapter produced items; otherwise it is hidden.
        ViewUtils.setVisible(listView, messageListAdapter.itemCount > 0)
    }

    /**
     * Opens an external link for the current location
     *
     * @param externalLink          The [ExternalLink] description of the link to open
     */
    /** A tapped tariff link (the tariff button's ExternalLinkClickListener) opens as the place's external link. */
    override fun onTariffClick(externalLink: ExternalLink?, text: String?) = openExternalLink(externalLink, text)

    fun openExternalLink(externalLink: ExternalLink?, configLocationInfoKey: String?) {
        if (externalLink != null) {
            // A local copy lets the mutable field be smart-cast to non-null. A null link or null
            // location opens nothing.
            val location = location
            if (location != null) {
                // The link is bound to this location before the factory opens it.
                externalLink.setLocation(location)
                ExternalLinkFactory.openLink(
                    requireActivity(),
                    externalLink,
                    FragmentNavigator.of(this),
                    configLocationInfoKey
                )
            }
        }
    }

    fun updateMapLocation(mapViewModel: MapViewModel) {
        // A selection that already holds this location is cleared before the location is selected again.
        val previousSelection = mapViewModel.selection.takeIf { it.value?.location == location }
        previousSelection?.let { MapLiveDataUtils.postValueOnUi(it, null) }
        // Selection then happens unconditionally, so observers see a change even when the same
        // location is chosen again.
        mapViewModel.selectLocation(location, false)
    }

    inner class ListItemClickListener : CustomListView.OnItemClickListener {
        override fun onItemClick(index: Int, view: View?, parent: ViewGroup?) {
            // Set in `onAttach`, which runs before the list can be clicked.
            val adapter = networkMapAdapter!!
            // An index outside 0 until size gives null, and nothing is opened. For example, index
            // 3 with 3 items falls outside the range.
            val item = if (index >= 0 && index < (adapter.items as List<*>).size) {
                (adapter.items as List<*>)[index] as NetworkMap
            } else {
                null
            }

            if (item != null) {
                val mapScreen = NetworkMapScreen()
                mapScreen.arguments = Bundle().also {
                    // The network map is serialized into a `JsonParcel` for the map screen's
                    // arguments.
                    it.putParcelable(
                        "EXTRA_NETWORK_MAP",
                        JsonParcel(JsonParcel.Payload.FromSerializableX(item, NetworkMap.serializer()))
                    )
                }
                FragmentNavigator.of(this@LocationInfoFragment).showScreen(mapScreen, 7)
            }
        }
    }

    /**
     * `actionType` selects the role: 100 sets the start, 200 the destination, 300 adds a via, and
     * any other value only opens the search.
     */
    inner class ActionClickListener(val actionType: Int) : View.OnClickListener {

        override fun onClick(view: View) {
            // Starts from the current search request, so its other fields are kept.
            val config = ConnectionRequest2.Builder(SearchRequestFactory.getCurrentRequest())
            val location = location!!
            // Prefers the location's `mainMast` when it has one.
            val actionLocation = if (location.mainMast != null) {
                location.mainMast
            } else {
                location
            }
            // Mode is 200 for start and via and 100 for the others. For example, actionType 200
            // sets the destination and opens mode 100.
            var mode = 200
            when (actionType) {
                100 -> {
                    Webbug.trackEvent("locationinfo-start-pressed")
                    config.setStart(actionLocation)
                    // Start details and alternative are cleared so they don't apply to the new
                    // start.
                    config.startDetails = null
                    config.startAlternative = null
                }

                200 -> {
                    Webbug.trackEvent("locationinfo-destination-pressed")
                    config.destination = actionLocation
                    mode = 100
                }

                300 -> {
                    Webbug.trackEvent("locationinfo-via-pressed")
                    // Counts only non-null vias. At or above `MAX_VIA_COUNT`, a dialog is shown
                    // and the request is left unchanged.
                    if (config.vias.filterNotNull().size >= NavigationConfig.MAX_VIA_COUNT) {
                        AlertDialog.Builder(requireContext()).apply {
                            setTitle(R.string.haf_via_count_exceeded_title)
                            setMessage(R.string.haf_via_count_exceeded_descr)
                            setPositiveButton(R.string.haf_ok) { _, _ -> }
                            setNegativeButton(
                                R.string.haf_via_count_exceeded_btn_to_search,
                                DialogButtonListener(1, this@ActionClickListener)
                            )
                        }.create().show()
                        return
                    }
                    // The first empty via slot receives the location. With no empty slot (-1), the
                    // vias stay as they were, but the request is still built and shown.
                    val indexOf = config.vias.indexOf(null as Location?)
                    if (indexOf > -1) {
                        config.vias[indexOf] = actionLocation
                    }
                }

                else -> {
                    mode = 100
                }
            }
            // The date is reset before building, so the request carries no fixed time.
            config.setDate(null as LocalDateTime?)
            val request = config.build()
            // Stored as the current request before the screen opens, so later listeners start from
            // it.
            SearchRequestFactory.setCurrentRequest(request)
            showSearch(request, mode)
        }

        /** Opens the trip planner with [request] in [mode] (100 or 200). */
        fun showSearch(request: ConnectionRequest2, mode: Int) {
            ConfigurableScreen.Builder().run {
                requestParams = request
                setMode(mode)
                show(FragmentNavigator.of(this@LocationInfoFragment))
            }
        }
    }

    /**
     * `location!!` throws if the screen has no location when the button is pressed.
     */
    inner class TariffButtonClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val arguments = Bundle()
            arguments.putLocation(
                "de.talnolor.tariff.TariffListScreen.EXTRA_LOCATION",
                location!!
            )
            FragmentNavigator.of(this@LocationInfoFragment).showScreen(
                TariffListScreen().apply { setArguments(arguments) },
                7
            )
        }
    }

    /** Opens a line's messages from the products list (LineStatusExpandAdapter). */
    inner class ProductFilterListener {
        /**
         * Returns the enclosing fragment on each access.
         */
        val fragment: LocationInfoFragment get() = this@LocationInfoFragment
    }

    companion object {

        /**
         * Read once from config when the class loads; UNGROUPED is used if the key is absent.
         */
        @JvmField
        val TARIFF_LIST_MODE =
            MainConfig.INSTANCE.getEnum(
                "LOCATIONINFO_TARIFF_LIST_MODE",
                MainConfig.TariffListMode.UNGROUPED
            )
    }
}
