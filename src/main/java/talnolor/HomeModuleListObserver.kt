package talnolor

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import androidx.lifecycle.Observer

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.MainNavigationHandler
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.home.view.HomeModuleActiveConnectionView
import de.talnolor.home.view.HomeModuleConnectionRequestView
import de.talnolor.home.view.HomeModuleFavoriteConnectionsView
import de.talnolor.home.view.HomeModuleFragmentAdapter
import de.talnolor.home.view.HomeModuleFragmentSetup
import de.talnolor.home.view.HomeModuleMapView
import de.talnolor.home.view.HomeModuleNearbyPoiView
import de.talnolor.home.view.HomeModuleOneFieldSearchView
import de.talnolor.home.view.HomeModulePlannedConnectionsView
import de.talnolor.home.view.HomeModuleShortcutsView
import de.talnolor.home.view.HomeModuleSimpleSearchView
import de.talnolor.home.view.HomeModuleTakeMeView
import de.talnolor.home.view.HomeModuleView
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ViewUtils

/**
 * Observer for the current list of HomeModuleItems to load.
 * Creates the module views according to the items and updates the adapter.
 */
class HomeModuleListObserver(val fragment: HomeFragment) : Observer<List<HomeModuleItem>> {

    override fun onChanged(items: List<HomeModuleItem>) {
        // The window title follows the item list (the planner or the home screen).
        fragment.setTitle(fragment.getString(HomeModuleViews.titleFor(items)))
        val homeModuleAdapter = fragment.moduleAdapter
        val views = ArrayList<HomeModuleView>()
        // Views are rebuilt only when the list differs from what the adapter already shows, so an
        // equal list posted again keeps the current views, their state and their fragments.
        if (items != homeModuleAdapter.items) {
            val hostFragment = homeModuleAdapter.fragment
            for (item in items) {
                val type = item.type
                val fragmentActivity = homeModuleAdapter.activity
                val caption = item.title
                val moduleName = item.trackingName
                val homeModuleAdapter1 = homeModuleAdapter
                when(type) {
                    HomeModuleItem.Type.TAKE_ME_THERE -> {
                        val moduleView = HomeModuleTakeMeView(
                            fragmentActivity, null, 0
                        )
                        moduleView.inflateLayout(R.layout.haf_view_home_module_takeme)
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
                                inputTarget.setOnClickListener(HomeModulePopMenuListener(moduleView))
                                inputTarget.visibility = View.VISIBLE
                            } else {
                                inputTarget.visibility = View.GONE
                            }
                        }
                        val fragmentManager = fragmentActivity.supportFragmentManager
                        moduleView.navigator = homeModuleAdapter1.navigation
                        moduleView.lifecycleOwner = hostFragment
                        moduleView.fragmentManager = fragmentManager
                        // The action handler reads the lifecycle owner and fragment manager from
                        // the view, so those fields are set first.
                        if (moduleView.takeMeThereView != null) {
                            val actionHandler = TakeMeThereActionHandler(
                                moduleView.context,
                                homeModuleAdapter1.navigation,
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
                        views.add(moduleView)
                    }

                    HomeModuleItem.Type.MAP -> {
                        val moduleView = HomeModuleMapView(
                            fragmentActivity
                        )
                        moduleView.mapConfig = fragmentActivity
                        moduleView.navigator = homeModuleAdapter1.navigation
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
                        views.add(moduleView)
                    }

                    HomeModuleItem.Type.FAVORITE_CONNECTIONS -> {
                        val moduleView = HomeModuleFavoriteConnectionsView(
                            fragmentActivity, null, 0
                        )
                        moduleView.setupPager(
                            R.layout.haf_view_home_module_favorite_connections,
                            R.id.home_module_favorite_connections_pager,
                            R.id.home_module_favorite_connections_page_indicator
                        )

                        moduleView.container = moduleView.findViewById(R.id.home_module_favorite_connections_content)
                        moduleView.messageView = moduleView.findViewById(R.id.home_module_error_text)
                        moduleView.moreButton.setOnClickListener(FavoriteConnectionsClickListener(moduleView))
                        moduleView.favoritesAdapter = NearbyFavoritesAdapter(
                            hostFragment,
                            moduleView.trackingName
                        )
                        moduleView.attachAdapter(moduleView.favoritesAdapter)
                        moduleView.setCaption(caption.get(fragmentActivity))
                        moduleView.setModuleTrackingName(moduleName)
                        views.add(moduleView)
                    }

                    HomeModuleItem.Type.CONNECTION_REQUEST -> {
                        val moduleView = HomeModuleConnectionRequestView(
                            fragmentActivity
                        )
                        moduleView.setCaption(caption.get(fragmentActivity))
                        moduleView.setModuleTrackingName(moduleName)
                        views.add(moduleView)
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
                        moduleView.navigator = homeModuleAdapter1.navigation
                        moduleView.adapter = moduleView.ConnectionHistoryAdapter()
                        moduleView.attachAdapter(moduleView.adapter)
                        moduleView.setCaption(caption.get(fragmentActivity))
                        moduleView.setModuleTrackingName(moduleName)
                        views.add(moduleView)
                    }

                    HomeModuleItem.Type.SEARCH -> {
                        val moduleView = HomeModuleOneFieldSearchView(
                            fragmentActivity, null, 0
                        )
                        moduleView.inflateLayout(R.layout.haf_view_home_module_one_field_search)
                        moduleView.searchField =
                            moduleView.contentView.findViewById(R.id.input_view)
                        ViewUtils.setDrawableLeft(moduleView.searchField.inputField, R.drawable.haf_ic_search)
                        moduleView.searchField.inputField.compoundDrawablePadding =
                            moduleView.resources.getDimensionPixelSize(
                                R.dimen.haf_large
                            )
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
                        moduleView.searchController = homeModuleAdapter1.searchController
                        moduleView.setCaption(caption.get(fragmentActivity))
                        moduleView.setModuleTrackingName(moduleName)
                        views.add(moduleView)
                    }

                    HomeModuleItem.Type.SIMPLE_SEARCH -> {
                        val moduleView = HomeModuleSimpleSearchView(
                            fragmentActivity, null, 0
                        )
                        moduleView.permissionChecker =
                            LocationPermissionChecker(moduleView.context)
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
                        moduleView.locationButton.setOnClickListener(moduleView)
                        searchButton?.setOnClickListener(SimpleSearchClickListener(1, moduleView))
                        val fragmentManager = fragmentActivity.supportFragmentManager
                        moduleView.navigator = homeModuleAdapter1.navigation
                        moduleView.controller = hostFragment
                        moduleView.fragmentManager = fragmentManager
                        moduleView.setCaption(caption.get(fragmentActivity))
                        moduleView.setModuleTrackingName(moduleName)
                        views.add(moduleView)
                    }

                    HomeModuleItem.Type.ACTIVE_CONNECTION -> {
                        val moduleView = HomeModuleActiveConnectionView(
                            fragmentActivity, null, 0
                        )
                        moduleView.inflateLayout(R.layout.haf_view_home_module_active_connection)
                        moduleView.contentLayout = moduleView
                            .findViewById(R.id.home_module_favorite_connections_content)
                        moduleView.progressBar = moduleView
                            .findViewById(R.id.favorite_connection_content_loading)
                        moduleView.headerView = moduleView
                            .findViewById(R.id.favorite_connection_header)
                        // The view starts in its empty state: connection content is hidden and the
                        // "no active connection" text is shown.
                        moduleView.headerView?.showState = false
                        moduleView.connectionView = moduleView
                            .findViewById(R.id.favorite_connection_content)
                        moduleView.connectionView?.visibility = View.GONE
                        moduleView.containerView = moduleView
                            .findViewById(R.id.favorite_connection_layout_no_content)
                        moduleView.containerView?.visibility = View.VISIBLE
                        moduleView.emptyView = moduleView
                            .findViewById(R.id.favorite_connection_content_text_error)
                        moduleView.emptyView?.let {
                            it.setText(R.string.haf_home_module_activeconnection_none)
                            it.visibility = View.VISIBLE
                        }
                        moduleView.setCaption(caption.get(fragmentActivity))
                        moduleView.setModuleTrackingName(moduleName)
                        views.add(moduleView)
                    }

                    // This module sets no caption, unlike the others.
                    HomeModuleItem.Type.SHORTCUTS -> {
                        val moduleView = HomeModuleShortcutsView(
                            fragmentActivity
                        )
                        moduleView.navigationHandler = MainNavigationHandler(
                            fragmentActivity
                        )
                        moduleView.setModuleTrackingName(moduleName)
                        views.add(moduleView)
                    }

                    HomeModuleItem.Type.NEARBY_POI -> {
                        val moduleView = HomeModuleNearbyPoiView(fragmentActivity, null, 0)
                        moduleView.isVisible = true
                        moduleView.setupPager(
                            R.layout.haf_view_home_module_nearby_poi,
                            R.id.home_module_nearbypoi_result_pager,
                            R.id.home_module_nearbypoi_result_indicator
                        )
                        moduleView.adapter = NearbyPoiAdapter()
                        moduleView.attachAdapter(moduleView.adapter)
                        moduleView.setLoadingState(true)
                        // measure a sample location entry to size the result area for three entries
                        val preview = moduleView.findViewById<View>(R.id.home_module_takeme_result_content)
                        val previewLayoutParams: ViewGroup.LayoutParams = preview.layoutParams
                        val locationView = LocationView(moduleView.context)
                        val builder = Location.Builder()
                        // The preview location uses a name and description long enough to wrap, so
                        // the measured height is that of a multi-line entry rather than a
                        // single-line one.
                        builder.name = "a location with a very long name that doesn't fit in only a single line i hope"
                        builder.geoPoint = GeoPoint(50000000, 12000000)
                        builder.description = "a location with a very long name that doesn't fit in only a single line i hope"
                        val location = builder.build()
                        locationView.setViewModel(LocationDisplayBase(moduleView.context, location))
                        locationView.bindFavoriteClickListener()
                        locationView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Measuring with UNSPECIFIED in both directions lets the view report its
                        // natural height without a parent; that height drives the preview size
                        // below.
                        locationView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                0,
                                View.MeasureSpec.UNSPECIFIED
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
                        preview.layoutParams = previewLayoutParams
                        moduleView.setCaption(caption.get(fragmentActivity))
                        moduleView.setModuleTrackingName(moduleName)
                        moduleView.fragmentManager = fragmentActivity
                        moduleView.mapTarget = homeModuleAdapter1.navigation
                        moduleView.clickListener = moduleView.PoiClickListener()
                        views.add(moduleView)
                    }

                    // The modules whose views stand on their own are built as the basic home
                    // screen builds them.
                    else -> HomeModuleViews.create(item, fragmentActivity, homeModuleAdapter1.navigation, hostFragment)?.let { views.add(it) }
                }
            }
            // Every built view gets the same accessibility delegate before it is handed to the
            // adapter.
            for (view in views) view.rootView.setAccessibilityDelegate(AccessibilityHelper())
            // Items and views are replaced together so that the adapter's items and views stay in
            // step for notifyDataSetChanged().
            homeModuleAdapter.items = items
            homeModuleAdapter.views.clear()
            homeModuleAdapter.views.addAll(views)
            homeModuleAdapter.notifyDataSetChanged()
            if (hostFragment.isAdded) {
                val fragmentManager = hostFragment.childFragmentManager
                val viewLifecycleOwner = hostFragment.viewLifecycleOwner
                // Fragment setup needs the host's child fragment manager and view lifecycle, which
                // are only usable while the fragment is added; views built while it is detached
                // skip this step.
                views.map { if(it is HomeModuleFragmentSetup) it.setupFragments(hostFragment, fragmentManager, viewLifecycleOwner) }
            }
            // Data is only refreshed while the host is resumed.
            if (hostFragment.isResumed) homeModuleAdapter.refresh()
        }
    }
}
