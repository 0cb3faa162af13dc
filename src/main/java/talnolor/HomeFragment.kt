package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.home.view.LocationListener2
import de.talnolor.positioning.LocationPositioning
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.ui.view.CustomListView
import java.util.Timer

/**
 * The configurable home screen: the modules the home view model lists, built into the module
 * adapter by HomeModuleListObserver.
 */
class HomeFragment : TalnolorFragment() {

    lateinit var moduleAdapter: HomeModuleAdapter

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var refreshTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (FeatureFlags.instance.getBoolean("HOME_SCREEN_EDITABLE", true)) {
            addSimpleMenuAction(R.id.home_menu_edit, R.string.haf_action_edit_home_screen, 0, 0, DispatchRunnable(0, this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_home, container, false)
        swipeRefreshLayout = view.findViewById(R.id.home_swipe_refresh)
        swipeRefreshLayout?.setOnRefreshListener(SwipeRefreshActionListener(this))
        // Each view gets its own module adapter: the modules (and the My tickets pager's adapter)
        // are built anew for the view's state that CustomListView restores.
        moduleAdapter = HomeModuleAdapter(
            requireActivity(),
            FragmentNavigator.provideTalnolorViewNavigation(this),
            this
        )
        view.findViewById<CustomListView>(R.id.home_module_list).setAdapter(moduleAdapter)
        val viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        viewModel.visibleModuleNames.observe(viewLifecycleOwner, HomeModuleListObserver(this))
        return view
    }

    override fun onResume() {
        super.onResume()
        refresh()
        updatePosition()
        refreshTimer = Timer().apply { schedule(RefreshTimerTask(this@HomeFragment), 0, 1000) }
    }

    override fun onPause() {
        refreshTimer?.cancel()
        refreshTimer = null
        super.onPause()
    }

    fun refresh() {
        moduleAdapter.refresh()
    }

    /**
     * Hands the device's last position to the modules that follow it: DISABLED without the
     * location permission or service, else FOUND with it or NOT_FOUND.
     */
    private fun updatePosition() {
        val context = requireContext()
        val service = LocationServiceFactory.getLocationService(context)
        if (!LocationPermissionChecker(context).areAllPermissionsGranted() || !service.isLocationServiceEnabled) {
            moduleAdapter.updatePosition(null, LocationListener2.LocationStatus.DISABLED, false)
            return
        }
        service.getLastLocation { positions ->
            val position = positions as? LocationPositioning
            view?.post {
                moduleAdapter.updatePosition(
                    position,
                    if (position != null) LocationListener2.LocationStatus.FOUND else LocationListener2.LocationStatus.NOT_FOUND,
                    false
                )
            }
        }
    }
}
