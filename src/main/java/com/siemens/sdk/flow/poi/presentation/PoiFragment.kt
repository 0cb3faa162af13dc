/*
 * Shows points of interest from the view model as a list with two tabs (the full result and
 * favorites), plus an options menu of sorts and filters, a name search and an optional map.
 * onCreate asks for location permissions, reads the last known location, builds the adapter and
 * calls requestAllPois. The observer registered in onResume stores each non-empty result in
 * featuredPois and shows it. Every sort, filter and search derives a subset of featuredPois,
 * stores it in currentList and passes it to updatePoiList, which refreshes the list or, while the
 * map is visible, redraws the markers through onMapReady.
 */
package com.siemens.sdk.flow.poi.presentation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentPoiBinding
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.data.TrmPoiCategory
import com.siemens.sdk.flow.poi.domain.PoiAdapter
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsActivity
import com.siemens.sdk.flow.trm.TrmFragment

/**
 * Implements OnMapReadyCallback so toggleMapView and updatePoiList can pass this fragment to
 * getMapAsync and have the markers redrawn in onMapReady.
 */
class PoiFragment : TrmFragment("poi_list"), OnMapReadyCallback {

    private val viewModel: PoiViewModel by viewModels()

    /**
     * Categories seen in results, kept unique by name in setupMapView; onMapReady looks up each
     * marker's category here by id.
     */
    private val loadedCategories: MutableList<TrmPoiCategory> = mutableListOf()

    /**
     * A marker gets a custom icon only when its category has a bitmap in this map; otherwise the
     * default marker is drawn.
     */
    private val categoriesIcons: MutableMap<TrmPoiCategory, Bitmap> = mutableMapOf()

    /**
     * Set from the last known location once both location permissions are granted; null when they
     * are denied or no location is known. It is used by the distance sort and by pull-to-refresh
     * requests.
     */
    var userLocation: Location? = null

    /**
     * Last non-empty result from the observer and the source for every sort, filter, search and
     * the favorites tab. While it is null, those actions return early.
     */
    private var featuredPois: List<TrmPoi>? = null

    /**
     * Subset currently shown. Null means unfiltered, so onMapReady falls back to featuredPois.
     */
    private var currentList: List<TrmPoi>? = null

    private lateinit var poiLayout: RelativeLayout

    private lateinit var poiShimmer: ShimmerFrameLayout

    private lateinit var poiRecyclerView: RecyclerView

    private lateinit var poiEmpty: TextView

    private lateinit var poiFavoriteEmpty: TextView

    private lateinit var poiSearchBar: ConstraintLayout

    /**
     * Assigned only when maps are enabled and cleared in onDestroyView, so every use goes through
     * a null check.
     */
    private var poiMapsView: MapView? = null

    private lateinit var poiTabLayout: TabLayout

    private lateinit var poiSwipeRefresh: SwipeRefreshLayout

    private lateinit var poiSearchBarButton: FloatingActionButton

    private lateinit var poiSearchInput: TextInputEditText

    private lateinit var poiSearchQueryButton: Button

    private lateinit var poiMapsButton: FloatingActionButton

    /**
     * A single inflated view reused as the info window of every marker; only its name text is
     * rewritten per marker.
     */
    private lateinit var poiMarkerInfoWindow: ViewGroup

    /**
     * Assigned in the permission callback, in the location callback, or by the result observer if
     * neither has run yet.
     */
    internal lateinit var adapter: PoiAdapter

    private lateinit var glide: RequestManager

    /**
     * True while the first tab is selected. The result observer ignores results when it is false,
     * and pull-to-refresh reloads favorites instead.
     */
    private var featuredTab = true

    private var isMapsEnabled = false

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Null while no menu is registered. The favorites tab removes the provider and sets this to
     * null, so the featured tab knows to add it again.
     */
    private var poiMenuProvider: MenuProvider? = null

    /**
     * Items are built once, when the menu is created, from the featuredPois held at that time.
     * onMenuItemSelected matches them back by their title text.
     */
    private fun createMenuProvider(): MenuProvider {
        return object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu, menuInflater: MenuInflater
            ) {
                menu.add(requireContext().getString(R.string.trm_poi_see_all))
                menu.add(requireContext().getString(R.string.trm_poi_sort_alphabetically))
                menu.add(requireContext().getString(R.string.trm_poi_sort_by_date))
                val byDistance = requireContext().getString(R.string.trm_poi_sort_by_distance)
                // The distance sort is left out while the map is shown. toggleMapView rebuilds the
                // menu, so this item returns when the list comes back.
                if (poiMapsView?.visibility != VISIBLE) {
                    menu.add(byDistance)
                }

                // Distinct main category names with nulls dropped. Example: categories A, A, B and
                // null give [A, B], size 2, so the submenu is added. A single category gives no
                // submenu.
                var subCategories = featuredPois?.distinctBy { poi ->
                    poi.poiCategory?.mainCategoryName
                }?.mapNotNull { poi -> poi.poiCategory?.mainCategoryName }
                subCategories?.let { category ->
                    if (category.size > 1) {
                        val byCategory = menu.addSubMenu(
                            Menu.NONE,
                            Menu.CATEGORY_SYSTEM,
                            Menu.NONE,
                            R.string.trm_poi_filter_by_category
                        )
                        category.map {
                            byCategory.add(Menu.CATEGORY_SYSTEM, Menu.NONE, Menu.NONE, it)
                        }
                    }
                }

                // Same rule for type names: a submenu only appears when at least two distinct
                // names exist.
                subCategories = featuredPois?.distinctBy { poi ->
                    poi.poiType?.name
                }?.mapNotNull { poi -> poi.poiType?.name }
                subCategories?.let { types ->
                    if (types.size > 1) {
                        val byType = menu.addSubMenu(
                            Menu.NONE,
                            Menu.CATEGORY_SYSTEM,
                            Menu.NONE,
                            R.string.trm_poi_filter_by_type
                        )
                        types.map {
                            byType.add(Menu.CATEGORY_SYSTEM, Menu.NONE, Menu.NONE, it)
                        }
                    }
                }

                menuInflater.inflate(R.menu.menu_poi_filters, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Any title that matches none of the fixed labels is taken to be a category or
                // type name and is passed to filter.
                when (menuItem.toString()) {
                    // Submenu headers are not handled here
                    requireContext().getString(R.string.trm_poi_filter_by_category) -> return false

                    requireContext().getString(R.string.trm_poi_filter_by_type) -> return false

                    requireContext().getString(R.string.trm_poi_see_all) -> removeAllFilters()
                    requireContext().getString(R.string.trm_poi_sort_alphabetically) -> sortAlphabetically()
                    requireContext().getString(R.string.trm_poi_sort_by_distance) -> sortByNearestDistance()
                    requireContext().getString(R.string.trm_poi_sort_by_date) -> sortByDate()
                    else -> filter(menuItem.toString())
                }

                // Clears the search text after every handled item, since the list no longer
                // reflects a name search.
                poiSearchInput.setText("")
                return true
            }

            override fun onPrepareMenu(menu: Menu) {
            }
        }
    }

    private fun createTabSelectListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Hides every list state and shows the shimmer while the content for the new tab
                // is prepared.
                poiRecyclerView.visibility = GONE
                poiEmpty.visibility = GONE
                poiFavoriteEmpty.visibility = GONE
                startShimmer()
                val position = tab?.position ?: 0
                adapter.submitList(emptyList())
                // Leaves the map first, so the list view is the one shown for the new tab.
                if (poiMapsView?.visibility == VISIBLE) {
                    toggleMapView()
                }
                if (position == 0) {
                    featuredTab = true
                    // With no result yet, this requests one and returns without stopping the
                    // shimmer. The result observer stops it when data arrives.
                    if (featuredPois == null) {
                        viewModel.requestAllPois(userLocation)
                        return
                    } else {
                        removeAllFilters()
                        poiRecyclerView.scrollToPosition(0)
                        poiSearchBarButton.visibility = VISIBLE
                        if (isMapsEnabled) poiMapsButton.visibility = VISIBLE
                        if (poiMenuProvider == null) setMenuProvider()
                        poiRecyclerView.visibility = VISIBLE
                    }
                }
                // The favorites tab hides search and unregisters the menu, because sorts and
                // filters act on featuredPois only.
                if (position == 1) {
                    featuredTab = false
                    poiSearchBar.visibility = GONE
                    poiSearchBarButton.visibility = GONE
                    loadFavorites()
                    if (poiMenuProvider != null) {
                        poiMenuProvider?.let { requireActivity().removeMenuProvider(it) }
                        poiMenuProvider = null
                    }
                }
                stopShimmer()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
    }

    /**
     * Refresh state changes are posted to the view's queue, so they run after the current call
     * completes.
     */
    private fun displayEmptyList() {
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = false }
        poiRecyclerView.visibility = GONE
        poiEmpty.visibility = VISIBLE
    }

    /**
     * Type names are tried first, and categories only when no type matches. Example: "Museum"
     * matching two POI types shows those two, and the category list is never consulted. With no
     * match at all, the empty text is shown.
     */
    private fun filter(filter: String) {
        if (featuredPois == null) return
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
        val filteredPoi: List<TrmPoi>? = featuredPois?.filter { it.poiType?.name == filter }
        val filteredCategory: List<TrmPoi>? =
            featuredPois?.filter { it.poiCategory?.mainCategoryName == filter }
        if (!filteredPoi.isNullOrEmpty()) {
            currentList = filteredPoi
            updatePoiList(filteredPoi)
        } else if (!filteredCategory.isNullOrEmpty()) {
            currentList = filteredCategory
            updatePoiList(filteredCategory)
        } else {
            displayEmptyList()
        }
    }

    /**
     * Case-insensitive substring match. An empty query matches every POI with a name, and POIs
     * with a null name never match.
     */
    private fun filterByName(filterField: String) {
        if (featuredPois == null) return
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
        val filtered: List<TrmPoi>? =
            featuredPois?.filter { it.name?.contains(filterField, ignoreCase = true) == true }

        if (!filtered.isNullOrEmpty()) {
            currentList = filtered
            updatePoiList(filtered)
        } else {
            displayEmptyList()
        }
    }

    /**
     * Favorite ids are strings compared against id.toString(). A non-empty id set that matches no
     * POI gives an empty list rather than the favorites-empty text.
     */
    private fun loadFavorites() {
        adapter.submitList(null)
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
        val ids = viewModel.getFavorites()
        if (!ids.isNullOrEmpty() && featuredPois != null && featuredPois!!.isNotEmpty()) {
            val filteredPois: List<TrmPoi>? = featuredPois?.filter { ids.contains(it.id.toString()) }
            currentList = filteredPois
            updatePoiList(filteredPois)
        } else {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = false }
            poiRecyclerView.visibility = GONE
            poiEmpty.visibility = GONE
            // The map button is hidden too, so the map cannot be opened with nothing to show.
            poiMapsButton.visibility = GONE
            poiFavoriteEmpty.visibility = VISIBLE
        }
    }

    internal fun onFavoriteToggle(poi: TrmPoi) {
        viewModel.favoriteToggle(poi)
    }

    /**
     * The POI travels in the extra "poi". The new-task flag is set on the intent before it is
     * started.
     */
    internal fun openPoiDetails(poi: TrmPoi) {
        val intent = Intent(requireContext(), PoiDetailsActivity::class.java)
        intent.flags = FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("poi", poi)
        startActivity(intent)
    }

    /**
     * Resetting currentList to null makes the map draw the full featuredPois as well.
     */
    private fun removeAllFilters() {
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
        currentList = null
        updatePoiList(featuredPois)
    }

    /**
     * Removes any earlier provider before adding a new one, so repeated calls never stack menus.
     * Binding it to the view lifecycle at RESUMED shows the menu only while the view is resumed
     * and drops it when the view is destroyed.
     */
    private fun setMenuProvider() {
        requireActivity().also { parentActivity ->
            poiMenuProvider?.let { parentActivity.removeMenuProvider(it) }
            poiMenuProvider = createMenuProvider()
            parentActivity.addMenuProvider(
                poiMenuProvider!!, viewLifecycleOwner, Lifecycle.State.RESUMED
            )
        }
    }

    /**
     * Adds each new category once, keyed by name; POIs without a category are skipped. Then it
     * shows the map button and wires it to toggleMapView.
     */
    @SuppressLint("CheckResult")
    private fun setupMapView(featuredPois: List<TrmPoi>) {
        featuredPois.forEach {
            val didCacheCategory: Boolean? = loadedCategories.any { cached -> cached.name == it.poiCategory?.name }
            if (didCacheCategory == false && it.poiCategory != null) {
                loadedCategories.add(it.poiCategory!!)
            }
        }

        poiMapsButton.visibility = VISIBLE
        poiMapsButton.setOnClickListener { toggleMapView() }
    }

    /**
     * sortedBy places POIs with a null name first.
     */
    private fun sortAlphabetically() {
        if (featuredPois == null) return
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
        val sorted: List<TrmPoi>? = featuredPois?.sortedBy { it.name }
        if (!sorted.isNullOrEmpty()) {
            currentList = sorted
            updatePoiList(sorted)
        } else {
            displayEmptyList()
        }
    }

    /**
     * POIs without an activeFrom value are dropped, not placed at either end of the list.
     */
    private fun sortByDate() {
        if (featuredPois == null) return
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
        val sorted: List<TrmPoi>? = featuredPois
            ?.filter { it.activeFrom != null }
            ?.sortedBy { it.activeFrom }
        if (!sorted.isNullOrEmpty()) {
            currentList = sorted
            updatePoiList(sorted)
        } else {
            displayEmptyList()
        }
    }

    /**
     * Needs both loaded data and a known location; otherwise it only shows a toast. POIs without
     * coordinates are dropped, and the rest are ordered nearest first by identifyDistance.
     */
    private fun sortByNearestDistance() {
        if (featuredPois == null || userLocation !is Location) {
            Toast.makeText(
                requireContext(), R.string.trm_poi_filter_by_distance_not_available, Toast.LENGTH_SHORT
            ).show()
            return
        }
        poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = true }
        val sorted: List<TrmPoi>? = featuredPois
            ?.filter { it.latlng != null }
            ?.sortedWith { pointA, pointB ->
                compareValues(
                    pointA.identifyDistance(userLocation!!),
                    pointB.identifyDistance(userLocation!!)
                )
            }
        if (!sorted.isNullOrEmpty()) {
            currentList = sorted
            updatePoiList(sorted)
        } else {
            displayEmptyList()
        }
    }

    private fun startShimmer() {
        poiShimmer.visibility = VISIBLE
        poiShimmer.startShimmer()
    }

    private fun stopShimmer() {
        poiShimmer.visibility = GONE
        poiShimmer.stopShimmer()
    }

    /**
     * getMapAsync runs on every toggle, so markers are redrawn from the current list each time the
     * map opens. Map and list swap visibility, and pull-to-refresh is disabled while the map is
     * shown.
     */
    private fun toggleMapView() {
        val mapView = poiMapsView ?: return
        mapView.getMapAsync(this)
        mapView.visibility = if (mapView.visibility == VISIBLE) GONE else VISIBLE
        poiSearchBar.visibility = GONE
        poiRecyclerView.visibility = if (poiRecyclerView.visibility != VISIBLE) VISIBLE else GONE
        poiSwipeRefresh.isEnabled = mapView.visibility != VISIBLE
        // The button shows the icon of the view it switches to: the list icon while the map is up,
        // the map icon otherwise.
        val icon = if (mapView.visibility == VISIBLE) {
            R.drawable.ic_menu_view_list
        } else {
            R.drawable.baseline_map_24
        }
        poiMapsButton.setImageDrawable(requireContext().getDrawable(icon))
        // On the featured tab, the search button flips with the map and the menu is rebuilt so the
        // distance item matches the map state.
        if (featuredTab) {
            poiSearchBarButton.visibility =
                if (poiSearchBarButton.visibility == VISIBLE) GONE else VISIBLE
            setMenuProvider()
        }
    }

    private fun toggleSearchBarVisibility() {
        poiSearchBar.visibility = if (poiSearchBar.visibility == VISIBLE) GONE else VISIBLE
    }

    /**
     * The submitList callback runs after the adapter commits the list; it stops the refresh and
     * scrolls to the top if the list is visible. While the map is visible, only the markers are
     * redrawn and list visibility is left as is.
     */
    private fun updatePoiList(poiListToCreate: List<TrmPoi>?) {
        adapter.submitList(poiListToCreate) {
            poiSwipeRefresh.post { poiSwipeRefresh.isRefreshing = false }
            if (poiRecyclerView.visibility == VISIBLE) poiRecyclerView.scrollToPosition(0)
        }
        poiRecyclerView.adapter = adapter
        if (poiMapsView?.visibility == VISIBLE) {
            poiMapsView?.getMapAsync(this)
        } else {
            poiRecyclerView.visibility = VISIBLE
            poiEmpty.visibility = GONE
        }
    }

    /**
     * The permission launcher is registered here, during creation, and launched right away. The
     * view model is initialised before any request can reach it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        glide = Glide.with(requireContext())
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        isMapsEnabled = requireContext().resources.getBoolean(R.bool.setting_trm_use_gmap)
        viewModel.init(requireContext(), requireActivity())

        val permissionsRequest =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                results.forEach { (_, isGranted) ->
                    if (!isGranted) {
                        // The adapter is created here, after the permission result, or earlier by
                        // the result observer when a result is already held.
                        adapter = PoiAdapter(requireContext(), null, viewModel::getFavorites, this::onFavoriteToggle, this::openPoiDetails)
                        viewModel.requestAllPois(null)
                        return@registerForActivityResult
                    }
                }
                // Both permissions are checked again before reading the location. The location
                // lookup is asynchronous and may return null.
                if (ContextCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                        userLocation = location
                        adapter = PoiAdapter(requireContext(), location, viewModel::getFavorites, this::onFavoriteToggle, this::openPoiDetails)
                        viewModel.requestAllPois(location)
                    }
                }
            }
        permissionsRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return FragmentPoiBinding.inflate(inflater, container, false).also { binding ->
            poiLayout = binding.poiRl
            poiShimmer = binding.shimmerLayout
            poiRecyclerView = binding.poiListRv
            poiEmpty = binding.poiEmptyTv
            poiFavoriteEmpty = binding.poiFavoriteEmptyTv
            poiSearchBar = binding.poiSearchBar
            poiSwipeRefresh = binding.poiListSrl
            poiSearchBarButton = binding.poiSearchBtn
            poiSearchInput = binding.poiSearchInputEt
            poiSearchQueryButton = binding.poiQueryBtn
            poiMapsButton = binding.poiMapBtn
            poiTabLayout = binding.poiTabTl

            // Inflated without a parent so the same view can be handed to the map as an info
            // window.
            poiMarkerInfoWindow =
                requireActivity().layoutInflater.inflate(R.layout.poi_marker, null) as ViewGroup

            // The shimmer runs from the start until the first result reaches the observer.
            startShimmer()

            poiTabLayout.addOnTabSelectedListener(createTabSelectListener())
            poiSwipeRefresh.setOnRefreshListener {
                if (featuredTab) {
                    poiSearchInput.setText("")
                    viewModel.requestAllPois(userLocation)
                } else {
                    poiRecyclerView.visibility = GONE
                    loadFavorites()
                }
            }
            poiSearchBarButton.setOnClickListener { toggleSearchBarVisibility() }
            poiSearchQueryButton.setOnClickListener {
                filterByName(poiSearchInput.text.toString())
            }
            if (isMapsEnabled) poiMapsView = binding.mapView
            // A null key event comes from the keyboard's action button, which is handled like
            // Enter. Returning true consumes the event.
            poiSearchInput.setOnEditorActionListener { _, _, keyEvent ->
                if (keyEvent == null || keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    filterByName(poiSearchInput.text.toString())
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            // MapView needs its lifecycle calls forwarded by the host; onCreate must run before
            // the map is shown.
            poiMapsView?.onCreate(savedInstanceState)
        }.root
    }

    override fun onDestroyView() {
        poiMapsView?.onDestroy()
        poiMapsView = null
        poiMenuProvider = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        poiMapsView?.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()

        poiMapsView?.onLowMemory()
    }

    /**
     * The my-location layer is enabled only when both permissions are granted, and old markers are
     * cleared before redrawing.
     */
    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(map: GoogleMap) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
        }

        map.clear()

        val newPoi = currentList ?: featuredPois ?: emptyList()
        // The infinities let the first latitude become both south and north. A NaN west marks that
        // no point has been added yet.
        var south = Double.POSITIVE_INFINITY
        var north = Double.NEGATIVE_INFINITY
        var west = Double.NaN
        var east = Double.NaN

        for (point in newPoi) {
            val latLngPair = point.latlng ?: continue
            // Coordinates are stored as one "lat,lng" string and split on the comma. POIs without
            // it get no marker.
            val split: List<String> = latLngPair.split(",")

            val lat = split[0].toDouble()
            val lng = split[1].toDouble()

            val latLng = LatLng(lat, lng)

            val customIcon = loadedCategories.firstOrNull {
                it.id == point.poiCategory?.id
            }
            val rasterized = if (customIcon != null) {
                categoriesIcons[customIcon]
            } else { null }

            map.addMarker(
                MarkerOptions().apply {
                    if (customIcon != null && rasterized != null) {
                        icon(BitmapDescriptorFactory.fromBitmap(rasterized))
                    }
                    position(latLng)
                    title(point.name)
                }
            )?.tag = point

            south = minOf(south, lat)
            north = maxOf(north, lat)
            // Longitudes may wrap across 180°. West greater than east means the span crosses it,
            // which is why the containment test differs. Example: span 170..175 and lng -178 give
            // westAsEast (170+178+360)%360 = 348 and eastAsWest (-178-175+360)%360 = 7, so east
            // becomes -178 and the span 170..-178 wraps. A span of 10..20 with lng 5 gives 5
            // against 345, so west becomes 5.
            if (west.isNaN()) {
                west = lng
                east = lng
            } else if (!(if (west <= east) west <= lng && lng <= east else west <= lng || lng <= east)) {
                // Widen the longitude span on the side that needs the smaller extension
                val westAsEast = (west - lng + 360) % 360
                val eastAsWest = (lng - east + 360) % 360
                if (westAsEast < eastAsWest) west = lng else east = lng
            }
        }

        // Because getInfoWindow returns a non-null view, the map uses it for the whole window and
        // does not ask for info contents.
        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View {
                TODO("Not yet implemented")
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun getInfoWindow(marker: Marker): View? {
                poiMarkerInfoWindow.findViewById<TextView>(R.id.poi_name).text = marker.title
                return poiMarkerInfoWindow
            }
        })

        map.setOnInfoWindowClickListener {
            // The POI is taken from the tag set on its marker, so POIs with equal names each open
            // their own entry.
            (it.tag as? TrmPoi)
                ?.let { poiPoint ->
                    openPoiDetails(poiPoint)
                }
        }

        // Shows the info window and animates to zoom 10 on the marker. Returning true replaces the
        // map's default marker click handling.
        map.setOnMarkerClickListener {
            it.showInfoWindow()
            val position = CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(it.position)
                    .zoom(10f)
                    .build()
            )
            map.animateCamera(position, null)
            true
        }

        // check throws when no POI had coordinates. That exception, and any thrown while building
        // the bounds or moving the camera, is logged, and the camera stays put. The bounds get 200
        // pixels of padding.
        try {
            check(!west.isNaN()) { "no included points" }
            CameraUpdateFactory.newLatLngBounds(
                LatLngBounds(LatLng(south, west), LatLng(north, east)), 200
            ).also {
                map.moveCamera(it)
            }
        } catch (e: Exception) {
            Log.e("Camera zoom error", e.message, e)
        }
    }

    /**
     * MapView lifecycle forwarding, paired with onResume.
     */
    override fun onPause() {
        super.onPause()
        poiMapsView?.onPause()
    }

    /**
     * The observer is owned by the fragment, not its view, so the earlier one is removed before
     * adding a new one on every resume.
     */
    override fun onResume() {
        super.onResume()
        poiMapsView?.onResume()

        // Observing in onResume replaces the observer of the earlier resume; results are only
        // applied while the featured tab is selected.
        viewModel.poiResult.removeObservers(this)
        viewModel.poiResult.observe(this) { response ->
            if (featuredTab) response.let { result ->
                if (result.isEmpty()) {
                    poiRecyclerView.visibility = GONE
                    poiEmpty.visibility = VISIBLE
                    stopShimmer()
                    poiSwipeRefresh.isRefreshing = false
                    return@observe
                }
                featuredPois = result
                // Covers results that arrive before either permission callback has built the
                // adapter.
                if (!::adapter.isInitialized) {
                    adapter = PoiAdapter(requireContext(), userLocation, viewModel::getFavorites, this::onFavoriteToggle, this::openPoiDetails)
                }
                adapter.submitList(result)
                if (poiMenuProvider == null) {
                    setMenuProvider()
                }
                poiRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                poiRecyclerView.adapter = adapter
                poiRecyclerView.visibility = VISIBLE
                poiSearchBarButton.visibility = VISIBLE
                poiEmpty.visibility = GONE
                poiFavoriteEmpty.visibility = GONE
                // With maps enabled, each result refreshes the category cache and reveals the map
                // button.
                if (isMapsEnabled) setupMapView(result)
            }
            // Shimmer and refresh are stopped for every result, including those ignored while the
            // favorites tab is selected.
            stopShimmer()
            poiSwipeRefresh.isRefreshing = false
        }
    }
}
