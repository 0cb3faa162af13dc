/*
 * Builds one home screen module view from one module item, choosing a branch by the item's type.
 * Each branch constructs its view on the adapter's activity and inflates or sets up its layout. It
 * then stores the adapter's navigation, host fragment, fragment managers or search controller in
 * the view's fields and wires click listeners. Most branches finish by setting caption and
 * tracking name. titleFor reads the same item list and returns the planner title as soon as a trip
 * request module is present.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.MainNavigationHandler
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.home.view.HomeModuleConnectionRequestView
import de.talnolor.home.view.HomeModuleCustomerLinkView
import de.talnolor.home.view.HomeModuleEosTicketsView
import de.talnolor.home.view.HomeModuleFragmentAdapter
import de.talnolor.home.view.HomeModuleMapView
import de.talnolor.home.view.HomeModuleNearbyDeparturesView
import de.talnolor.home.view.HomeModuleNearbyPoiView
import de.talnolor.home.view.HomeModuleOneFieldSearchView
import de.talnolor.home.view.HomeModulePlannedConnectionsView
import de.talnolor.home.view.HomeModuleRssTabsView
import de.talnolor.home.view.HomeModuleShortcutsView
import de.talnolor.home.view.HomeModuleSimpleSearchView
import de.talnolor.home.view.HomeModuleTabsView
import de.talnolor.home.view.HomeModuleTakeMeView
import de.talnolor.home.view.HomeModuleTicketLinkListView
import de.talnolor.home.view.HomeModuleView
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ViewUtils

/**
 * The module views, each made as HomeModuleListObserver made it, with its caption and tracking name,
 * for the module adapter; null for the active connection and favourite connections modules, which
 * the observer builds itself.
 */
object HomeModuleViews {

    /** The screen's title for the listed modules: a trip request module makes it the planner screen, otherwise it is the home screen. */
    @JvmStatic
    fun titleFor(items: List<HomeModuleItem>): Int =
        if (items.any { it.type == HomeModuleItem.Type.CONNECTION_REQUEST }) R.string.haf_nav_title_planner else R.string.haf_nav_title_home

    /**
     * Activity, navigation and host fragment are read from the adapter once and used by the
     * branches. Each branch returns its view directly, and an unmatched type falls through to
     * null, so callers must handle a missing view. Caption text comes from the item's title,
     * resolved against the activity, with two exceptions: RSS_0 to RSS_3 take their caption from
     * the stored feed config, and SHORTCUTS gets none.
     */
    @JvmStatic
    fun create(item: HomeModuleItem, adapter: HomeModuleAdapter): HomeModuleView? {
        val fragmentActivity = adapter.activity
        val navigation = adapter.navigation
        val hostFragment = adapter.fragment
        val caption = item.title
        val moduleName = item.trackingName
        when (item.type) {
            HomeModuleItem.Type.CUSTOMER_LINK -> {
                val moduleView = HomeModuleCustomerLinkView(
                    fragmentActivity, null, 0
                )
                moduleView.inflateLayout(R.layout.haf_view_home_module_customerlink)
                val viewById =
                    moduleView.contentView.findViewById<View>(R.id.home_module_customerlink_view)
                // With index 1 and a customer link view as its target, this listener opens the
                // support page (URL_SUPPORT) in the web view screen. If the layout lacks this
                // view, the safe call leaves the module without a click target.
                viewById?.setOnClickListener(IndexedClickListener(1, moduleView))
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.NEARBY_DEPARTURES -> {
                val moduleView = HomeModuleNearbyDeparturesView(
                    fragmentActivity
                )
                moduleView.mapProfile = hostFragment
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.TICKETLINK -> {
                val moduleView = HomeModuleTicketLinkListView(
                    fragmentActivity, null, 0
                )
                moduleView.inflateLayout(R.layout.haf_view_home_module_ticketlink_list)
                val linksList =
                    moduleView.contentView.findViewById<LinearLayout>(
                        R.id.home_module_ticketlink_list
                    )
                val inflater = LayoutInflater.from(moduleView.context)
                // One LayoutParams instance, full width and 1 px high, is reused for every
                // divider. With three titles, two dividers are added, and both share these params.
                val dividerParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1
                )
                val titles = moduleView.context.resources.getStringArray(
                    R.array.haf_ticketlink_items
                )
                val addresses = moduleView.context.resources.getStringArray(
                    R.array.haf_ticketlink_descriptors
                )
                // A divider goes between entries, never before the first one. Each entry
                // passes its index and the whole descriptor array to its listener, so both
                // string arrays are expected to line up by index.
                for (i in titles.indices) {
                    if (i > 0) {
                        val divider = View(moduleView.context)
                        divider.setBackgroundColor(
                            ContextCompat.getColor(moduleView.context, R.color.haf_divider)
                        )
                        linksList.addView(divider, dividerParams)
                    }
                    // The item is inflated with the list as its parent but not attached. Its
                    // layout attributes therefore resolve against the LinearLayout, and addView
                    // appends it after any divider.
                    val ticketLinkItemView: TextView =
                        inflater.inflate(
                            R.layout.haf_view_ticketlink_item,
                            linksList,
                            false
                        ) as TextView
                    ticketLinkItemView.text = titles[i]
                    // The listener gets the entry's index and the whole descriptor array, not a
                    // single address. For titles [A, B], entry B carries index 1 into the shared
                    // array.
                    ticketLinkItemView.setOnClickListener(
                        TicketLinkClickListener(
                            moduleView,
                            i,
                            addresses
                        )
                    )
                    linksList.addView(ticketLinkItemView)
                }
                moduleView.activity = fragmentActivity
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.RSS_TABS -> {
                val moduleView = HomeModuleRssTabsView(
                    fragmentActivity, null, 0
                )
                moduleView.inflateLayout(R.layout.haf_view_home_module_tabs)
                moduleView.parentFragmentRef = hostFragment
                // The initial capacity is the count of Tab values; it only presizes the list.
                val newTabs =
                    ArrayList<TabEntry>(HomeModuleTabsView.Tab.values().size)
                // Tabs are added in the order the setting lists them; unknown ids are
                // ignored, and an empty setting leaves the tab list empty.
                for (prefId in AppSettings.instance.getStringList(
                    "HOME_MODULE_RSS_TABS",
                    ""
                )) {
                    // RSS_n maps to feed index n and tab id TAB_n. A setting that lists RSS_2 and
                    // then RSS_0 adds tab 2 before tab 0. An id listed twice calls addRssTab
                    // twice.
                    when (prefId) {
                        "RSS_0" -> moduleView.addRssTab(
                            0,
                            "TAB_0",
                            newTabs
                        )

                        "RSS_1" -> moduleView.addRssTab(
                            1,
                            "TAB_1",
                            newTabs
                        )

                        "RSS_2" -> moduleView.addRssTab(
                            2,
                            "TAB_2",
                            newTabs
                        )

                        "RSS_3" -> moduleView.addRssTab(
                            3,
                            "TAB_3",
                            newTabs
                        )
                    }
                }
                // The tab list is assigned before setupTabHost is called, so the tabs the setting
                // produced, or an empty list, are in place by then.
                moduleView.tabs = newTabs
                moduleView.setupTabHost()
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            // RSS modules are built from the stored config with the matching index, from 0 to 3.
            HomeModuleItem.Type.RSS_0, HomeModuleItem.Type.RSS_1,
            HomeModuleItem.Type.RSS_2, HomeModuleItem.Type.RSS_3 -> {
                // This relies on RSS_0 to RSS_3 being declared one after another in that order.
                // RSS_2's ordinal minus RSS_0's gives 2, so the feed is read from
                // HOME_MODULE_RSS_FEED_2. Reordering the enum would load another feed's config.
                val index = item.type.ordinal - HomeModuleItem.Type.RSS_0.ordinal
                // Because refreshAllowed is true, the factory keeps the caption view visible. The
                // factory also sets the caption from the config's resource id, which is why no
                // setCaption follows. A missing config, or one with a single entry, gives a view
                // with a null URL and no caption text.
                val moduleView = HomeModuleRssFactory.createRssView(
                    fragmentActivity,
                    navigation,
                    HomeModuleRssFactory.loadConfig(index, fragmentActivity),
                    true
                )
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.EOS_TICKETS -> {
                val moduleView = HomeModuleEosTicketsView(
                    fragmentActivity
                )
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.TAKE_ME_THERE -> {
                val moduleView = HomeModuleTakeMeView(
                    fragmentActivity, null, 0
                )
                moduleView.inflateLayout(R.layout.haf_view_home_module_takeme)
                // takeMeThereView may be absent from the layout. The action handler and listeners
                // below are wired only when it was found.
                moduleView.takeMeThereView =
                    moduleView.contentView.findViewById(R.id.home_module_takeme_view)
                val inputTarget =
                    moduleView.contentView.findViewById<View>(R.id.input_target)
                // The search target is optional in the layout; when it is present, the
                // HOME_MODULE_TAKE_ME_SHOW_LOCATION_SEARCH setting decides whether it is
                // shown, and it is shown by default.
                if (inputTarget != null) {
                    if (AppSettings.instance.getBoolean(
                            "HOME_MODULE_TAKE_ME_SHOW_LOCATION_SEARCH",
                            true
                        )
                    ) {
                        // The listener keeps the module view and reads navigator, fragmentManager
                        // and lifecycleOwner from it only on click. Attaching it before those
                        // fields are set below is therefore fine, as long as they are set before
                        // the first click.
                        inputTarget.setOnClickListener(HomeModulePopMenuListener(moduleView))
                        inputTarget.visibility = View.VISIBLE
                    } else {
                        inputTarget.visibility = View.GONE
                    }
                }
                val fragmentManager = fragmentActivity.supportFragmentManager
                // The same navigation object is stored for the target-field listener and handed to
                // the action handler, so both open screens through one navigator.
                moduleView.navigator = adapter.navigation
                moduleView.lifecycleOwner = hostFragment
                // The target-field listener registers its result listener on this manager: the
                // activity's fragment manager, not the host fragment's child manager.
                moduleView.fragmentManager = fragmentManager
                // The action handler reads the lifecycle owner and fragment manager from
                // the view, so those fields are set first.
                if (moduleView.takeMeThereView != null) {
                    // The handler gets SEARCH_KEEP_TIME, the same search mode the target-field
                    // listener passes when it starts a trip.
                    val actionHandler = TakeMeThereActionHandler(
                        moduleView.context,
                        adapter.navigation,
                        moduleView.lifecycleOwner,
                        fragmentManager,
                        MainConfig.SearchMode.SEARCH_KEEP_TIME
                    )
                    moduleView.takeMeThereView.setListener(
                        TakeMeSearchListener(moduleView, actionHandler),
                        FragmentNavigationListener(fragmentActivity),
                        "homemodule"
                    )
                }
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.MAP -> {
                val moduleView = HomeModuleMapView(
                    fragmentActivity
                )
                // The activity serves as the map config. The pager below uses the host fragment's
                // child fragment manager, not the activity's.
                moduleView.mapConfig = fragmentActivity
                moduleView.navigator = adapter.navigation
                val fragmentManager = hostFragment.childFragmentManager
                // The pager's pages are created through the factory for this module view
                // and are tied to the host fragment's lifecycle.
                val futureFragmentFactory = HomeModuleFragmentFactory(moduleView)

                val fragmentAdapter = HomeModuleFragmentAdapter(
                    fragmentManager,
                    hostFragment.lifecycle,
                    futureFragmentFactory
                )
                val viewPager = moduleView.fragmentPager
                viewPager.adapter = fragmentAdapter
                viewPager.setOnClickListener(MapEventObserver2(moduleView))
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            // This branch sets only caption and tracking name. Having this module in the list is
            // also what makes titleFor return the planner title.
            HomeModuleItem.Type.CONNECTION_REQUEST -> {
                val moduleView = HomeModuleConnectionRequestView(
                    fragmentActivity
                )
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.PLANNED_CONNECTIONS -> {
                val moduleView = HomeModulePlannedConnectionsView(
                    fragmentActivity, null, 0
                )
                moduleView.setupPager(
                    R.layout.haf_view_home_module_plannedconnections,
                    R.id.home_module_plannedconnections_pager,
                    R.id.home_module_plannedconnections_page_indicator
                )
                moduleView.settings = fragmentActivity
                moduleView.navigator = adapter.navigation
                // The adapter is an inner class of the view, so it is created from this instance.
                // The same object is stored in the field and attached to the pager.
                moduleView.adapter = moduleView.ConnectionHistoryAdapter()
                moduleView.attachAdapter(moduleView.adapter)
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.SEARCH -> {
                val moduleView = HomeModuleOneFieldSearchView(
                    fragmentActivity, null, 0
                )
                moduleView.inflateLayout(R.layout.haf_view_home_module_one_field_search)
                moduleView.searchField =
                    moduleView.contentView.findViewById(R.id.input_view)
                // The search icon sits at the start of the input, spaced from the text by a large
                // dimension.
                ViewUtils.setDrawableLeft(moduleView.searchField.inputField, R.drawable.haf_ic_search)
                moduleView.searchField.inputField.compoundDrawablePadding =
                    moduleView.resources.getDimensionPixelSize(
                        R.dimen.haf_large
                    )
                // IME_ACTION_SEARCH together with setSingleLine gives the keyboard a search key
                // instead of a newline. OneFieldEditorActionListener receives that action, while a
                // tap on the field goes to OneFieldClickListener.
                moduleView.searchField.inputField.imeOptions =
                    EditorInfo.IME_ACTION_SEARCH
                moduleView.searchField.inputField.setSingleLine()
                moduleView.searchField.inputField
                    .setOnEditorActionListener(OneFieldEditorActionListener(moduleView))
                moduleView.searchField.inputField
                    .setOnClickListener(OneFieldClickListener(moduleView))
                val voiceButton = moduleView.contentView.findViewById<View>(
                    R.id.button_location_voice
                )
                // The voice button is shown only when voice input is available; it may be
                // missing from the layout, hence the null-safe listener below.
                ViewUtils.setVisible(
                    voiceButton,
                    AppUtils.isVoiceInputAvailable(moduleView.context)
                )
                val voiceInputListener = VoiceInputClickListener(moduleView)
                voiceButton?.setOnClickListener(voiceInputListener)
                // The controller is taken from the adapter, not created here.
                moduleView.searchController = adapter.searchController
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.SIMPLE_SEARCH -> {
                val moduleView = HomeModuleSimpleSearchView(
                    fragmentActivity, null, 0
                )
                moduleView.permissionChecker =
                    LocationPermissionChecker(moduleView.context)
                // The setting is read before the layout is inflated and defaults to true when
                // unset. It decides below whether the location button is hidden.
                moduleView.useCurrentLocation =
                    AppSettings.instance.getBoolean("REQUEST_START_CURRENT_POS", true)
                moduleView.inflateLayout(R.layout.haf_view_home_module_simple_search)
                moduleView.startField =
                    moduleView.contentView.findViewById(R.id.input_start)
                moduleView.targetField =
                    moduleView.contentView.findViewById(R.id.input_target)
                moduleView.locationButton =
                    moduleView.contentView.findViewById(R.id.button_current_position)
                val searchButton = moduleView.contentView
                    .findViewById<ImageButton>(R.id.button_search)
                // The module view itself is the click listener for the start field, the target
                // field and the location button. Only the search button uses
                // SimpleSearchClickListener with index 1, and only when the layout contains it.
                moduleView.startField
                    .setOnClickListener(moduleView)
                moduleView.targetField
                    .setOnClickListener(moduleView)
                // When REQUEST_START_CURRENT_POS is off, the location button stays in the
                // layout but is hidden (INVISIBLE rather than GONE), so the layout does
                // not shift.
                if (!moduleView.useCurrentLocation) {
                    moduleView.locationButton.visibility = View.INVISIBLE
                }
                // The listener is attached whether or not the button was hidden above.
                moduleView.locationButton.setOnClickListener(moduleView)
                searchButton?.setOnClickListener(SimpleSearchClickListener(1, moduleView))
                val fragmentManager = fragmentActivity.supportFragmentManager
                moduleView.navigator = adapter.navigation
                // The host fragment acts as the module's controller. The activity's fragment
                // manager, not the fragment's child manager, is stored next to it.
                moduleView.controller = hostFragment
                moduleView.fragmentManager = fragmentManager
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            // This module sets no caption, unlike the others.
            HomeModuleItem.Type.SHORTCUTS -> {
                val moduleView = HomeModuleShortcutsView(
                    fragmentActivity
                )
                // Shortcuts navigate through a MainNavigationHandler built on the activity, not
                // through the adapter's navigation.
                moduleView.navigationHandler = MainNavigationHandler(
                    fragmentActivity
                )
                moduleView.setModuleTrackingName(moduleName)
                return moduleView
            }

            HomeModuleItem.Type.NEARBY_POI -> {
                val moduleView = HomeModuleNearbyPoiView(fragmentActivity, null, 0)
                // The view is marked visible and put into its loading state before any results
                // exist.
                moduleView.isVisible = true
                moduleView.setupPager(
                    R.layout.haf_view_home_module_nearby_poi,
                    R.id.home_module_nearbypoi_result_pager,
                    R.id.home_module_nearbypoi_result_indicator
                )
                // A new NearbyPoiAdapter is stored and attached, following the same pattern as the
                // planned connections branch.
                moduleView.adapter = NearbyPoiAdapter()
                moduleView.attachAdapter(moduleView.adapter)
                moduleView.setLoadingState(true)
                // measure a sample location entry to size the result area for three entries
                val preview = moduleView.findViewById<View>(R.id.home_module_takeme_result_content)
                // The params object is read now, changed after measuring, and set back below.
                val previewLayoutParams: ViewGroup.LayoutParams = preview.layoutParams
                // This sample LocationView is never added to the view hierarchy; it exists only to
                // be measured.
                val locationView = LocationView(moduleView.context)
                val builder = Location.Builder()
                // The preview location uses a name and description long enough to wrap, so
                // the measured height is that of a multi-line entry rather than a
                // single-line one.
                builder.name = "a location with a very long name that doesn't fit in only a single line i hope"
                builder.geoPoint = GeoPoint(50000000, 12000000)
                builder.description = "a location with a very long name that doesn't fit in only a single line i hope"
                val location = builder.build()
                // It is bound to a display model of the sample location, so the measured height
                // reflects filled entry content.
                locationView.setViewModel(LocationDisplayBase(moduleView.context, location))
                locationView.bindFavoriteClickListener()
                locationView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Measuring with the screen width as the limit and UNSPECIFIED height lets
                // the view report its wrapped height without a parent; that height drives
                // the preview size below.
                locationView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        moduleView.context.resources.displayMetrics.widthPixels,
                        View.MeasureSpec.AT_MOST
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                // The result area is sized to exactly three sample entries. For example, a
                // measured entry height of 120 px gives a preview height of 360 px.
                previewLayoutParams.height = 3 *
                        locationView.measuredHeight
                // Setting the params back on the preview makes it request a new layout at the
                // three-entry height.
                preview.layoutParams = previewLayoutParams
                moduleView.setCaption(caption.get(fragmentActivity))
                moduleView.setModuleTrackingName(moduleName)
                // The remaining fields are set after sizing: the activity serves as
                // fragmentManager, the adapter's navigation serves as mapTarget, and clicks go to
                // the view's own PoiClickListener.
                moduleView.fragmentManager = fragmentActivity
                moduleView.mapTarget = adapter.navigation
                moduleView.clickListener = moduleView.PoiClickListener()
                return moduleView
            }

            else -> return null
        }
    }
}
